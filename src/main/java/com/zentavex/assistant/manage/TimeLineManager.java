/*
 * Loads the friend timeline, a single person's timeline, the message counter and new-message
 * lists, and posts comments. The first page of each timeline is kept in ACache, keyed by the
 * current user's uid or by the target uid. Page 0 means read the cache. For the friend timeline,
 * page 0 never contacts the server; for a person's timeline, a cache miss falls back to requesting
 * page 0.
 */
package com.zentavex.assistant.manage;

import com.abel.cache.ACache;
import com.zentavex.assistant.BaseApplication;
import com.zentavex.assistant.view.CircleNewMessage;
import com.zentavex.assistant.view.ReturnData;
import com.zentavex.assistant.view.TimeLine;
import com.zentavex.assistant.view.TimelinePerson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimeLineManager {
	public static TimeLineManager instance;
	private ACache mCache;

	/**
	 * The ACache comes from the application context. Because this constructor is public,
	 * getInstance does not stop other instances from being created.
	 */
	public TimeLineManager() {
		mCache = ACache.get(BaseApplication.getInstance()
				.getApplicationContext());
	}

	public static TimeLineManager getInstance() {

		if (null == instance) {
			instance = new TimeLineManager();
		}

		return instance;
	}

	public ReturnData<List<TimeLine>> getTimeLine(int page) {

		// The cache key uses the current user's uid, so each account on the device keeps its own
		// copy; a logged-in user must exist.
		int id = BaseApplication.getInstance().getCurrentUser().getUid();
		List<TimeLine> list = new ArrayList<TimeLine>();

		// On a cache miss, page 0 still returns status 0 with no data and sends no request.
		if (page == 0) {
			ReturnData<List<TimeLine>> returnData = new ReturnData<List<TimeLine>>();

			list = (List<TimeLine>) mCache.getAsObject("timeline" + id);
			returnData.status = 0;
			if (list != null) {
				returnData.setData(list);
			}

			return returnData;
		}

		Map<String, String> paramsMap = new HashMap<String, String>();

		paramsMap.put("page", String.valueOf(page));

		String json = HttpHelper.sendPost("http://api.learning.example/api/friend_info_lists", paramsMap, null);

		ReturnData<List<TimeLine>> returnData = ZentavexManagerJson
				.parseTimeLine(json);

		// Only a successful, non-empty page 1 is saved, under the key "timeline" plus the uid, for
		// example "timeline42". The cast requires the parsed list to be Serializable.
		if (returnData.status == 0 && returnData.getData() != null
				&& returnData.getData().size() > 0 && page == 1) {

			mCache.put("timeline" + id, (Serializable) returnData.getData());
		}

		return returnData;
	}

	/**
	 * 获取个人信息条数提示
	 */
	public ReturnData<Integer> getInfoNum() {
		Map<String, String> paramsMap = new HashMap<String, String>();

		String json = HttpHelper.sendPost("http://api.learning.example/api/info_num", paramsMap, null);

		ReturnData<Integer> returnData = ZentavexManagerJson.parseInt(json);

		return returnData;
	}

	/*
	 * 获取个人圈子时间轴
	 */
	public ReturnData<TimelinePerson> getPersonTimeLine(int uid, int page) {
		// If the cache lookup misses or throws, the method goes on to request page 0 from the
		// server.
		if (page == 0) {
			ReturnData<TimelinePerson> r = new ReturnData<TimelinePerson>();
			TimelinePerson list = null;
			try {
				list = (TimelinePerson) mCache.getAsObject("persontimeline_" + uid);
				r.status = 0;
				if (list != null) {
					r.setData(list);
					return r;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		Map<String, String> paramsMap = new HashMap<String, String>();

		paramsMap.put("page", String.valueOf(page));
		paramsMap.put("uid", String.valueOf(uid));

		String json = HttpHelper.sendPost("http://api.learning.example/api/my_info_lists", paramsMap, null);

		ReturnData<TimelinePerson> returnData = ZentavexManagerJson
				.parsePersonTimeLine(json);

		// Requires the parsed TimelinePerson to have a non-null list; only a non-empty page 1 is
		// stored, under "persontimeline_" plus the uid.
		if (returnData.status == 0 && returnData.getData() != null
				&& !returnData.getData().list.isEmpty() && page == 1) {

			mCache.put("persontimeline_" + uid, returnData.getData());
		}

		return returnData;
	}

	/**
	 * 通知中新消息
	 */
	public ReturnData<List<CircleNewMessage>> getNewMessages(int page, int size,
			int m) {

		Map<String, String> paramsMap = new HashMap<String, String>();
		// page, size and m are sent exactly as given, with no defaults.
		paramsMap.put("page", page + "");
		paramsMap.put("size", size + "");
		paramsMap.put("m", m + "");

		String json = HttpHelper.sendPost("http://api.learning.example/api/new_message_lists", paramsMap, null);

		ReturnData<List<CircleNewMessage>> rList = ZentavexManagerJson
				.parseCircleNewMessage(json);

		return rList;
	}

	/**
	 * 根据id发表评论，type区分问答和分享
	 */
	public ReturnData<Integer> sendComment(int id, String content, int uid,
			int type) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		String url;
		// A type of 1 or 2 posts ask_id to the ask-answer endpoint; any other type, such as 3,
		// posts share_id to the share-comment endpoint.
		if (type == 1 || type == 2) {
			paramsMap.put("ask_id", id + "");
			url = "http://api.learning.example/api/ask_answer_save";
		} else {
			paramsMap.put("share_id", id + "");
			url = "http://api.learning.example/api/share_comment";
		}
		paramsMap.put("content", content);
		paramsMap.put("uid", uid + "");

		String json = HttpHelper.sendPost(url, paramsMap, null);

		return ZentavexManagerJson.sendComment(json);
	}
}
