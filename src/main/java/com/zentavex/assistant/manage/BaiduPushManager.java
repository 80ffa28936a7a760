/*
 * Sends push-related form posts and parses each response into a ReturnData: binding a push user id
 * to a uid, sending a message, and marking a pushed message as read. The single instance is
 * created on the first getInstance call. Each method builds a string map, calls
 * HttpHelper.sendPost with the same trailing arguments, and returns the parsed result.
 */
package com.zentavex.assistant.manage;

import com.zentavex.assistant.util.LogUtil;
import com.zentavex.assistant.view.ReturnData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc android客户端：负责向server发送数据请求
 */

public class BaiduPushManager {

	private static BaiduPushManager mBaiduPushManager;
 
	/**
	 * Lazily creates the shared instance on the first call and returns that instance on every
	 * later call.
	 */
	public static BaiduPushManager getInstance(){
		if(mBaiduPushManager == null){
			mBaiduPushManager = new BaiduPushManager();	
		}
		return mBaiduPushManager;
	}
	
	
	//绑定百度push_user_id 与 uid
	public ReturnData<List<String>> onBindUidToPushUserId(int uid,
			String push_user_id) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("uid", uid + "");
		map.put("push_user_id", push_user_id);
		String res = HttpHelper.sendPost(
				"http://api.study-helper.example/api/push_bind",
				map, null, true);
		// Logs the raw response before it is parsed into a list result.
		LogUtil.d("res:" + res);
		ReturnData<List<String>> result = ZentavexManagerJson.parsePushInfo(res);
		return result;
	}

	//推送消息
	public ReturnData<String> pushMessageInfo(int uid,String content,String push_info) { 
		Map<String, String> map = new HashMap<String, String>();
		
		map.put("uid", uid + "");
		map.put("content", content);   
		 
		// push_info 不能直接传，先把 "=" 和 "&" 替换掉
		String pinfo = push_info.replaceAll("=", "@");
		pinfo = pinfo.replaceAll("&", "|");
		
		map.put("push_info", pinfo);
		
		String res = HttpHelper.sendPost(
				"http://api.study-helper.example/api/teacher_send_message",
				map, null, true);
		
		ReturnData<String> result = ZentavexManagerJson.parse(res);
		return result;
	}

	//接收到【push 来的消息】后，网络请求设置该消息为已读
	public ReturnData<String> acceptMessage(String mid){  
		Map<String, String> map = new HashMap<String, String>();
		
		// The message id is sent as given, and the parsed response is returned unchanged.
		map.put("mid", mid);    
		 
		String res = HttpHelper.sendPost(
				"http://api.study-helper.example/api/accept_message_set_is_read",
				map, null, true);
		ReturnData<String> result = ZentavexManagerJson.parse(res);
		return result;
	}
}
