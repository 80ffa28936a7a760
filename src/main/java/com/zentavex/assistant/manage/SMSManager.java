/*
 * Requests an SMS code for a phone number and then verifies that code. The phone number, code and
 * auth token are posted as a form, and the reply is parsed by ZentavexManagerJson.parse.
 */
package com.zentavex.assistant.manage;

import com.zentavex.assistant.view.ReturnData;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc android客户端：负责向server发送数据请求
 */

public class SMSManager {

	private static SMSManager mSMSManager;

	public static SMSManager getInstance(){
		if(mSMSManager == null){
			mSMSManager = new SMSManager();	
		}
		return mSMSManager;
	}

	/**
	 * Posts only the phone number; the parsed status tells whether a code was sent.
	 */
	public ReturnData<String> send_Sms_RandCode(String phone) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("phone", phone);
		String res = HttpHelper.sendPost(
				"http://api.study-helper.example/api/send_sms_randcode",
				map, null, true);
		ReturnData<String> result = ZentavexManagerJson.parse(res);
		return result;
	}

	/**
	 * The same phone must be sent with the received code and auth token; the parsed result carries
	 * the verification status.
	 */
	public ReturnData<String> is_authcode(String phone, String randcode, String authtoken) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("phone", phone);
		map.put("randcode", randcode);
		map.put("authtoken", authtoken);
		String res = HttpHelper.sendPost(
				"http://api.study-helper.example/api/is_authcode",
				map, null, true);
		ReturnData<String> result = ZentavexManagerJson.parse(res);
		return result;
	}

}
