/*
 * Sends account requests for login, registration, avatar upload and logout, and parses each reply
 * with ZentavexManagerJson. Login and registration post over HTTPS; avatar upload uses a multipart
 * call with a file map.
 */
package com.zentavex.assistant.manage;

import com.zentavex.assistant.view.ReturnData;
import com.zentavex.assistant.view.User;

import java.io.File;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * 
 * @desc android客户端：负责向server发送数据请求
 * 
 */
public class LoginManager {

	private static LoginManager mLoginManager;
 
	public static LoginManager getInstance(){
		if(mLoginManager == null){
			mLoginManager = new LoginManager();	
		}
		return mLoginManager;
	}

	/**
	 * After parsing, sets the user's real name to the login name that was entered, but only when
	 * both the result and its data are non-null.
	 */
	public ReturnData<User> login(String username,String passwd) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("loginname", username);
		map.put("password", passwd);
		String res = HttpHelper.sendPost(
				"https://api.study-helper.example/api/check_user_login",
				map, null, true);
		ReturnData<User> result = ZentavexManagerJson.parseLogin(res);
		
        if(result != null && result.getData() != null) {
            result.getData().setRealName(username);
        }
		return result;
	}

	/**
	 * Posts the login name, password, a fixed device code of "1" and the client version given by
	 * the caller.
	 */
	public ReturnData<String> sigin(String username,String passwd, String version) {
		Map<String, String> map = new HashMap<String, String>();
		
		map.put("loginname", username);
		map.put("password", passwd);
		
		/**
		* device: android --> device = 1
		*/
		map.put("device", "1");
		
		/**
	 	 *version 客户端当前版本
		 *	*/
        map.put("version", version);
		
		
		String res = HttpHelper.sendPost(
				"https://api.study-helper.example/api/register",
				map, null, true);
		ReturnData<String> result = ZentavexManagerJson.parse(res);
		return result;
	}

	/**
	 * 修改头像
	 */
	public ReturnData<String> updateAvatar(File file) {
		// An IdentityHashMap compares keys by reference; here it holds a single "avatar" entry for
		// the file part.
		IdentityHashMap<String, File> map = new IdentityHashMap<String, File>();
		map.put("avatar", file);
		String str = HttpHelper.sendPostWithFile("http://api.study-helper.example/api/upload_avatar", null, null, map);
		ReturnData<String> result = ZentavexManagerJson.parseAvatar(str);
		return result;
	}
	
	// 退出登录
	public ReturnData<String> logout(){	
		// Posts an empty map and parses the reply as a plain string result.
		Map<String, String> map = new HashMap<String, String>();
		String res = HttpHelper.sendPost(
				"http://api.study-helper.example/api/log_out",
				map, null, true);
		ReturnData<String> result = ZentavexManagerJson.parse(res);
		return result;
	} 
}
