/*
 * Three entry points build a POST body, either form-encoded or multipart, and hand it to post,
 * which sends it and reads the answer as UTF-8. Any IOException is logged and turned into null, so
 * callers only test for null.
 */
package com.zentavex.assistant.manage;

import com.zentavex.assistant.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 向服务器发送 POST 请求，返回应答的正文；出错时返回 null。
 * 系统属性 zentavex.api（如 http://127.0.0.1:18080）设定时，请求的协议、主机与端口都换成它。
 */
public class HttpHelper {

	/**
	 * Fixed multipart boundary; a field or file containing this text would break the multipart
	 * body.
	 */
	private static final String BOUNDARY = "----zentavex-form-boundary";

	public static String sendPost(String url, Map<String, String> params, Map<String, String> headers) {
		StringBuilder body = new StringBuilder();
		try {
			if (params != null) {
				for (Map.Entry<String, String> e : params.entrySet()) {
					// Pairs are joined by '&' in the map's iteration order.
					if (body.length() > 0) {
						body.append('&');
					}
					body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
							.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
				}
			}
			return post(url, headers, "application/x-www-form-urlencoded", body.toString().getBytes("UTF-8"));
		} catch (IOException e) {
			LogUtil.e("sendPost " + url + ": " + e);
			return null;
		}
	}

	public static String sendPostWithFile(String url, Map<String, String> params, Map<String, String> headers,
			Map<String, File> files) {
		// Map form: each entry's key names its own file part; a null map sends only fields.
		List<Map.Entry<String, File>> parts = new ArrayList<Map.Entry<String, File>>();
		if (files != null) {
			parts.addAll(files.entrySet());
		}
		return sendMultipart(url, params, headers, parts);
	}

	public static String sendPostWithFile(String url, Map<String, String> params, Map<String, String> headers,
			List<File> files, String fileKey) {
		// List form: every file is sent under the same fileKey, e.g. two files both under "img".
		List<Map.Entry<String, File>> parts = new ArrayList<Map.Entry<String, File>>();
		for (File f : files) {
			parts.add(new AbstractMap.SimpleEntry<String, File>(fileKey, f));
		}
		return sendMultipart(url, params, headers, parts);
	}

	private static String sendMultipart(String url, Map<String, String> params, Map<String, String> headers,
			List<Map.Entry<String, File>> files) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			if (params != null) {
				for (Map.Entry<String, String> e : params.entrySet()) {
					// Each field part: boundary line, Content-Disposition with the name, blank
					// line, value, CRLF.
					out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
							+ "\"\r\n\r\n" + (e.getValue() == null ? "" : e.getValue()) + "\r\n").getBytes("UTF-8"));
				}
			}
			for (Map.Entry<String, File> e : files) {
				out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
						+ "\"; filename=\"" + e.getValue().getName()
						+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
				// Each whole file is read into memory along with the rest of the body before
				// sending.
				out.write(Files.readAllBytes(e.getValue().toPath()));
				out.write("\r\n".getBytes("UTF-8"));
			}
			// The boundary followed by "--" closes the body.
			out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
			return post(url, headers, "multipart/form-data; boundary=" + BOUNDARY, out.toByteArray());
		} catch (IOException e) {
			LogUtil.e("sendPostWithFile " + url + ": " + e);
			return null;
		}
	}

	private static String post(String url, Map<String, String> headers, String contentType, byte[] body)
			throws IOException {
		String api = System.getProperty("zentavex.api");
		if (api != null) {
			// Keeps the path after the host: a URL whose host is followed by /api/ask becomes the
			// property value plus /api/ask; the URL must have a '/' after the host.
			url = api + url.substring(url.indexOf('/', url.indexOf("//") + 2));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// Connect waits up to 10 s and each read up to 20 s; a timeout is an IOException.
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(20000);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		// Set first, so a caller header of the same name replaces it.
		conn.setRequestProperty("Content-Type", contentType);
		if (headers != null) {
			for (Map.Entry<String, String> e : headers.entrySet()) {
				conn.setRequestProperty(e.getKey(), e.getValue());
			}
		}
		OutputStream os = conn.getOutputStream();
		os.write(body);
		os.close();
		// HttpURLConnection throws here for 4xx and 5xx codes, which the callers turn into null.
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream answer = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		// Reads until read returns -1 at the end of the stream.
		for (int n; (n = in.read(buf)) > 0;) {
			answer.write(buf, 0, n);
		}
		in.close();
		// Decoded as UTF-8 whatever charset the server declares.
		return answer.toString("UTF-8");
	}
}
