/*
 * Handles password recovery requests: one looks up a user by login name, the other sets a new
 * password for a uid. Both post a form over HTTPS and parse the reply with ZentavexManagerJson.
 */
package com.zentavex.assistant.manage;

import com.zentavex.assistant.view.ReturnData;
import com.zentavex.assistant.view.User;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @desc android客户端：负责向server发送数据请求
 * 
 */
public class FindPwdManager {

	private static FindPwdManager mFindPwdManager;

	public static FindPwdManager getInstance(){
		if(mFindPwdManager == null){
			mFindPwdManager = new FindPwdManager();	
		}
		return mFindPwdManager;
	}

	/**
	 * Posts the login name and returns the User that parseFindPwd builds from the reply.
	 */
	public ReturnData<User> getPhoneByLoginName(String loginname) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("loginname", loginname);
		String res = HttpHelper.sendPost(
				"https://api.study-helper.example/api/get_phone_by_loginname",
				map, null, true);
		ReturnData<User> result = ZentavexManagerJson.parseFindPwd(res);
		return result;
	}

	/**
	 * The uid is turned into a string, and the new password is sent as given in the form.
	 */
	public ReturnData<String> resetNewPwdByUID(int uid, String new_pwd) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("uid", uid + "");
		map.put("new_pwd", new_pwd);
		String res = HttpHelper.sendPost(
				"https://api.study-helper.example/api/reset_new_pwd_by_uid",
				map, null, true);

		ReturnData<String> result = ZentavexManagerJson.parse(res);
		return result;
	}

}
