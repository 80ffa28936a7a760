/*
 * Wraps the share-circle server calls. Each network method fills a string parameter map, posts it
 * through HttpHelper, passes the JSON reply to a ZentavexManagerJson parser and returns that
 * ReturnData. getShareList is the only method that also uses LocalDataManager: it can serve a
 * saved list and stores fresh first pages. The static grade and subject helpers turn string-array
 * resources into SimpleView lists. Callers reach the single shared object through getInstance.
 */
package com.zentavex.assistant.manage;

import android.content.Context;

import com.abel.util.BitmapUtil;
import com.zentavex.assistant.BaseApplication;
import com.zentavex.assistant.R;
import com.zentavex.assistant.view.CircleShare;
import com.zentavex.assistant.view.ReturnData;
import com.zentavex.assistant.view.ShareComment;
import com.zentavex.assistant.view.SimpleView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareManager {
	public static ShareManager instance;

	/**
	 * Creates the instance on the first call; every later call returns that same object.
	 */
	public static ShareManager getInstance() {

		if (instance == null) {
			instance = new ShareManager();
		}

		return instance;
	}

	/**
	 * With isLocal true a saved list is returned without any request, and the page argument is
	 * ignored; otherwise, or when nothing is saved, the given page is fetched from the server.
	 */
	public ReturnData<List<CircleShare>> getShareList(int grade, int subject,
			int page, boolean isLocal) {

		ReturnData<List<CircleShare>> returnData = null;

		// The key ignores page, so all pages of one grade and subject share a single slot; grade 3
		// with subject 12 hashes the string "share312".
		int hash = ("share" + grade + "" + subject).hashCode();

		if (isLocal) {
			LocalDataManager localDataManager = LocalDataManager
					.getInstance(BaseApplication.getInstance());

			@SuppressWarnings("unchecked")
			List<CircleShare> list = localDataManager.getDataFromFile(hash);

			// A null list means nothing is saved, so control falls through to the network request
			// instead of returning empty data.
			if (list != null) {
				returnData = new ReturnData<List<CircleShare>>(0);
				returnData.setData(list);

				return returnData;
			}
		}

		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("grade", grade + "");
		paramsMap.put("theme", subject + "");
		// The page size is fixed at 10 items per request.
		paramsMap.put("size", "10");
		paramsMap.put("page", String.valueOf(page));

		String json = HttpHelper.sendPost("http://api.learning.example/api/share_list", paramsMap, null);

		returnData = ZentavexManagerJson.parseShareList(json);

		// Only a non-empty page 1 overwrites the saved copy, so later pages and empty replies
		// leave it as it was. This line relies on the parser returning a ReturnData object rather
		// than null.
		if (page == 1 && returnData.getData() != null
				&& returnData.getData().size() > 0) {
			LocalDataManager localDataManager = LocalDataManager
					.getInstance(BaseApplication.getInstance());
			localDataManager.saveData2File(hash, returnData.getData());
		}

		return returnData;
	}

	public ReturnData<List<ShareComment>> getShareCommentList(int shareId,
			int page) {

		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("share_id", shareId + "");
		paramsMap.put("size", "10");
		paramsMap.put("page", String.valueOf(page));

		String json = HttpHelper.sendPost("http://api.learning.example/api/share_comment_lists", paramsMap,
				null);

		return ZentavexManagerJson.parseCommentList(json);
	}

	public ReturnData<CircleShare> getShareDetail(int shareId) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("id", shareId + "");

		String json = HttpHelper.sendPost("http://api.learning.example/api/share_view", paramsMap, null);

		return ZentavexManagerJson.parseShareDetail(json);
	}

	/**
	 * Each entry's id is its index in the resource array, starting at 0.
	 */
	public static List<SimpleView> getGradeList(Context context) {
		List<SimpleView> list = new ArrayList<SimpleView>();

		String[] grades = context.getResources().getStringArray(
				R.array.share_grade_array);
		for (int i = 0; i < grades.length; i++) {
			list.add(new SimpleView(i, grades[i]));
		}

		return list;
	}

	public static List<SimpleView> getSubjectList(Context context) {
		List<SimpleView> list = new ArrayList<SimpleView>();

		String[] subjects = context.getResources().getStringArray(
				R.array.share_subject_array);
		for (int i = 0; i < subjects.length; i++) {
			list.add(new SimpleView(i, subjects[i]));
		}
		return list;
	}

	public ReturnData<Integer> sendComment(int shareId, String content, int uid) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("share_id", String.valueOf(shareId));
		paramsMap.put("content", content);
		paramsMap.put("uid", String.valueOf(uid));

		String json = HttpHelper
				.sendPost("http://api.learning.example/api/share_comment", paramsMap, null);

		return ZentavexManagerJson.sendComment(json);
	}

	/**
	 * Posts the text fields and the pictures in a single request; share_id is added only when the
	 * share already has a nonzero id.
	 */
	public ReturnData<String> sendShare(CircleShare mShare) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("grade", mShare.getGrade().id + "");
		paramsMap.put("theme", mShare.getSubject().id + "");
		paramsMap.put("position", mShare.getPublishAddress());
		paramsMap.put("content", mShare.getContent());
		paramsMap.put("title", mShare.getTitle());

		if (mShare.getId() != 0) {
			paramsMap.put("share_id", mShare.getId() + "");
		}

		List<File> files = new ArrayList<File>();

		// Null paths are skipped, but the tag passed to checkFile is still the array index, so
		// paths {a, null, b} give tags "0" and "2". All files go out under the field name
		// share_pic[].
		String[] filePath = mShare.getPicBig();
		if (filePath != null && filePath.length > 0) {
			for (int i = 0; i < filePath.length; i++) {
				if (filePath[i] != null) {
					File file = BitmapUtil.checkFile(
							BaseApplication.getInstance(), new File(
									filePath[i]), i + "");
					files.add(file);
				}
			}
		}

		String json = HttpHelper.sendPostWithFile("http://api.learning.example/api/share_save", paramsMap,
				null, files, "share_pic[]");
		ReturnData<String> returnData = ZentavexManagerJson.parse(json);

		return returnData;
	}

	/**
	 * Sends fixed type and action values, with the given id as tid.
	 */
	public ReturnData<String> sendPraese(int id) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("type", "5");
		paramsMap.put("tid", id+"");
		paramsMap.put("action", "1");

		String json = HttpHelper.sendPost("http://api.learning.example/api/give_praise", paramsMap, null);

		return ZentavexManagerJson.parse(json);
	}

	/**
	 * A zero shareId or commentId is sent as an empty string, not "0". Any exception from the
	 * request or the parse is caught and turned into a ReturnData built with -1, so callers always
	 * get a non-null result.
	 */
	public ReturnData<String> deleteShare(int shareId, int commentId,
			int action) {
		ReturnData<String> returnData = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("share_id", shareId == 0 ? "" : String.valueOf(shareId));
			paramsMap.put("comment_id", commentId == 0 ? "" : String.valueOf(commentId));
			paramsMap.put("action", String.valueOf(action));
			String json = HttpHelper.sendPost("http://api.learning.example/api/share_delete", paramsMap, null);
			
			returnData = ZentavexManagerJson.deleteAsk(json);
		} catch (Exception e) {
			returnData = new ReturnData<String>(-1);
		}
		return returnData;
	}
	
	/**
	 * Sends no parameters; the map argument is null.
	 */
	public ReturnData<Integer> checkIn() {
		String json = HttpHelper.sendPost("http://api.learning.example/api/check_in", null, null);

		ReturnData<Integer> returnData = ZentavexManagerJson.checkIn(json);

		return returnData;
	}


	public ReturnData<Integer> isCheckIn() {
		String json = HttpHelper.sendPost("http://api.learning.example/api/is_check_in", null, null);

		// Reads the reply with the same checkIn parser that checkIn() uses.
		ReturnData<Integer> returnData = ZentavexManagerJson.checkIn(json);

		return returnData;
	}
}
