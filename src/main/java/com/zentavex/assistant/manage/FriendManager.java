/*
 * Wraps the friend and nearby-people requests. Each method fills a string map, posts it with
 * HttpHelper.sendPost, and hands the response text to the matching ZentavexManagerJson parser.
 * Several methods share one endpoint and differ only in the fields they send: the three addFriend
 * overloads and deleteRequest all post fid, type and status to the same friend request URL. The
 * four person-search methods all parse their replies with getAddAllPerson.
 */
package com.zentavex.assistant.manage;

import com.zentavex.assistant.view.CircleFriend;
import com.zentavex.assistant.view.CircleStrangerInfo;
import com.zentavex.assistant.view.CircleUserNearBy;
import com.zentavex.assistant.view.ReturnData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The constructor is private, so getInstance is the only way to get an instance.
 */
public class FriendManager {
	private static FriendManager instance;
	private FriendManager() {}
	/**
	 * Creates the instance on the first call and returns that instance on every later call.
	 */
	public static FriendManager getInstance() {
		if (instance == null) {
			instance = new FriendManager(); 
		}
		return instance;
	}
	
	/**
	 * Sends the given uid, while the overload below sends no parameters at all.
	 */
	public ReturnData<List<CircleFriend>> getFriendList(int uid) {
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("uid", String.valueOf(uid));
		String str = HttpHelper.sendPost("http://api.study-helper.example/api/friend_lists", paramsMap, null);
		return ZentavexManagerJson.getFriendList(str);
	}
	public ReturnData<List<CircleFriend>> getFriendList() {
		String str = HttpHelper.sendPost("http://api.study-helper.example/api/friend_lists", null, null);
		return ZentavexManagerJson.getFriendList(str);
	}
	
	/**
	 * Fetches profile data for a user who may not be a friend, keyed by uid.
	 */
	public ReturnData<CircleStrangerInfo> getStrangerInfo(int uid) {//陌生人资料
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("uid", String.valueOf(uid));
		String str = HttpHelper.sendPost("http://api.study-helper.example/api/person_info_lists", paramsMap, null);
		return ZentavexManagerJson.getStrangerInfo(str);
	}
	
	/**
	 * fid, type and status are sent as decimal strings, and the reply is parsed by addFriend.
	 */
	public ReturnData<?> addFriend(int fid, int type, int status) {
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("fid", String.valueOf(fid));
		paramsMap.put("type", String.valueOf(type));
		paramsMap.put("status", String.valueOf(status));
		String str = HttpHelper.sendPost("http://api.study-helper.example/api/friend_request", paramsMap, null);
		return ZentavexManagerJson.addFriend(str);
	}
	
	/**
	 * Same request as the three-argument form, with an added message field.
	 */
	public ReturnData<?> addFriend(int fid, int type, int status, String message) {
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("fid", String.valueOf(fid));
		paramsMap.put("type", String.valueOf(type));
		paramsMap.put("status", String.valueOf(status));
		paramsMap.put("message", message);
		String str = HttpHelper.sendPost("http://api.study-helper.example/api/friend_request", paramsMap, null);
		return ZentavexManagerJson.addFriend(str);
	}
	
	/**
	 * The mode is sent under the key "m", and the reply goes through the same addFriend parser.
	 */
	public ReturnData<Integer> addFriend(int fid, int type, int status, int mode) {
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("fid", String.valueOf(fid));
		paramsMap.put("type", String.valueOf(type));
		paramsMap.put("status", String.valueOf(status));
		paramsMap.put("m", String.valueOf(mode));
		String str = HttpHelper.sendPost("http://api.study-helper.example/api/friend_request", paramsMap, null);
		return ZentavexManagerJson.addFriend(str);
	}
	
	/**
	 * Posts with a null parameter map and parses the list of pending friend requests.
	 */
	public ReturnData<List<CircleFriend>> requestFriendList() {
		String str = HttpHelper.sendPost("http://api.study-helper.example/api/friend_request_lists", null, null);
		return ZentavexManagerJson.requestFriendList(str);
	}
	
	/**
	 * Posts the same fields to the same endpoint as addFriend, but parses the reply with
	 * deleteRequest.
	 */
	public ReturnData<?> deleteRequest(int fid, int type, int status) {
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("fid", String.valueOf(fid));
		paramsMap.put("type", String.valueOf(type));
		paramsMap.put("status", String.valueOf(status));
		String str = HttpHelper.sendPost("http://api.study-helper.example/api/friend_request", paramsMap, null);
		return ZentavexManagerJson.deleteRequest(str);
	}
	
	/**
	 * Posts an empty map rather than null and parses an integer count.
	 */
	public ReturnData<Integer> getNewFriendNum() {
		Map<String, String> paramsMap = new HashMap<String, String>();
		String str = HttpHelper.sendPost("http://api.study-helper.example/api/count_request_friends", paramsMap, null);
		return ZentavexManagerJson.parseNewFriendNum(str);
	}
	
	/**
	 * The address is sent under the key "position"; latitude and longitude are passed on as the
	 * caller's strings.
	 */
	public ReturnData<Integer> personInfo(String latitude, String longitude, String address) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("latitude", latitude);
		paramsMap.put("longitude", longitude);
		paramsMap.put("position", address);
		String str = HttpHelper.sendPost("http://api.study-helper.example/api/person_info", paramsMap, null);
		return ZentavexManagerJson.personInfo(str);
	}
	
	/**
	 * Posts no parameters; the reply is parsed by getAddAllPerson, like the other person searches.
	 */
	public ReturnData<List<CircleUserNearBy>> getAllPerson() {
		String str = HttpHelper.sendPost("http://api.study-helper.example/api/get_all_person", null, null);
		return ZentavexManagerJson.getAddAllPerson(str);
	}
	
	/**
	 * page and size are sent as decimal strings, so paging follows the caller's values.
	 */
	public ReturnData<?> getNearbyPerson(String latitude, String longitude, int page, int size) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("latitude", latitude);
		paramsMap.put("longitude", longitude);
		paramsMap.put("page", String.valueOf(page));
		paramsMap.put("size", String.valueOf(size));
		String str = HttpHelper.sendPost("http://api.study-helper.example/api/get_nearby_person", paramsMap, null);
		return ZentavexManagerJson.getAddAllPerson(str);
	}
	
	/**
	 * Same-area search without a district field; the overload below adds one.
	 */
	public ReturnData<?> getDistrictSamePerson(int page, int size) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("page", String.valueOf(page));
		paramsMap.put("size", String.valueOf(size));
		String str = HttpHelper.sendPost("http://api.study-helper.example/api/get_same_area_person", paramsMap, null);
		return ZentavexManagerJson.getAddAllPerson(str);
	}
	
	public ReturnData<?> getDistrictSamePerson(String district, int page, int size) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("district", district);
		paramsMap.put("page", String.valueOf(page));
		paramsMap.put("size", String.valueOf(size));
		String str = HttpHelper.sendPost("http://api.study-helper.example/api/get_same_area_person", paramsMap, null);
		return ZentavexManagerJson.getAddAllPerson(str);
	}
	
	/**
	 * Sends a single grade value as a decimal string.
	 */
	public ReturnData<?> getGradeSamePerson(int grade) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("grade", String.valueOf(grade));
		String str = HttpHelper.sendPost("http://api.study-helper.example/api/get_same_grade", paramsMap, null);
		return ZentavexManagerJson.getAddAllPerson(str);
	}
	
	/**
	 * Posts the uid and parses the reply with isFriend.
	 */
	public ReturnData<?> isFriend(int uid) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("uid", String.valueOf(uid));
		String str = HttpHelper.sendPost("http://api.study-helper.example/api/is_friend", paramsMap, null);
		return ZentavexManagerJson.isFriend(str);
	}
}
