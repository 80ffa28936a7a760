/*
 * Wraps the tutor-related server calls: categories, user and tutor profile updates, filtered and
 * map-area tutor lists, tutor detail, totals, and the view counter. Each method posts a string
 * parameter map through HttpHelper and parses the JSON reply with a matching ZentavexManagerJson
 * method. updateTeacherInfo also uploads up to three optional images from a map keyed by form
 * field name. getTeacherInfo skips the network when the uid is 0. The static helpers turn
 * string-array resources into SimpleView lists whose ids are array indexes.
 */
package com.zentavex.assistant.manage;

import android.content.Context;

import com.abel.util.BitmapUtil;
import com.zentavex.assistant.R;
import com.zentavex.assistant.util.ZentavexUtil;
import com.zentavex.assistant.view.Cate;
import com.zentavex.assistant.view.ReturnData;
import com.zentavex.assistant.view.SimpleView;
import com.zentavex.assistant.view.Teacher;
import com.zentavex.assistant.view.TeacherCenterInfo;
import com.zentavex.assistant.view.TeacherInfo;
import com.zentavex.assistant.view.User;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeacherManager {
	private static TeacherManager instance;

	private TeacherManager() {

	}

	/**
	 * The constructor is private, so this lazy getter is the only way to get an instance, and it
	 * hands back the same object each time.
	 */
	public static TeacherManager getInstance() {
		if (instance == null) {
			instance = new TeacherManager();
		}
		return instance;
	}

	public ReturnData<Cate> getCate() {
		// The request carries no parameters.
		String json = HttpHelper.sendPost("http://api.learning.example/api/get_cate", null, null);

		ReturnData<Cate> returnData = ZentavexManagerJson.getCate(json);

		return returnData;
	}

	/*
	 * 更新用户信息
	 */
	public ReturnData<?> updateUserInfo(String phone, String qq, int userType) {
		// The phone goes out as mobile, and the user type is sent as its decimal string.
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("mobile", phone);
		paramsMap.put("qq", qq);
		paramsMap.put("user_type", String.valueOf(userType));

		String json = HttpHelper.sendPost("http://api.learning.example/api/update_user_info", paramsMap,
				null);

		return ZentavexManagerJson.parse(json);
	}

	/**
	 * 更新家教信息
	 * 
	 * @param context
	 * @param mTeacherInfo
	 * @return
	 */
	public ReturnData<?> updateTeacherInfo(Context context,
			TeacherInfo mTeacherInfo) {
		// Server field names differ from the getters; for example getIntroduce is sent as profile
		// and getLongtitude as fixed_longitude.
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("user_name", mTeacherInfo.getUsername());
		paramsMap.put("display_name", mTeacherInfo.getDisplayname());
		paramsMap.put("teach_type", String.valueOf(mTeacherInfo.getType()));
		paramsMap.put("teach_year", mTeacherInfo.getTeach_year());
		paramsMap.put("teach_cost", mTeacherInfo.getTeach_cost());
		paramsMap.put("profile", mTeacherInfo.getIntroduce());
		paramsMap.put("fixed_latitude", mTeacherInfo.getLatitude());
		paramsMap.put("fixed_longitude", mTeacherInfo.getLongtitude());
		paramsMap.put("fixed_position", mTeacherInfo.getPosition());
		paramsMap.put("teach_subjects", mTeacherInfo.getTeach_subjects());
		paramsMap.put("qq", mTeacherInfo.getQq());
		paramsMap.put("mobile", mTeacherInfo.getPhone());
		paramsMap.put("sex", mTeacherInfo.getSex() + "");

		// Images are keyed by form field name, auth_a to auth_c. Any path that ZentavexUtil.isNull
		// rejects is left out, so with no images the map stays empty.
		Map<String, File> fileMap = new HashMap<String, File>();

		// Each image passes through BitmapUtil.checkFile with its own fixed tag, card_a, card_b or
		// card_c.
		if (!ZentavexUtil.isNull(mTeacherInfo.getIpcard_A())) {
			fileMap.put(
					"auth_a",
					BitmapUtil.checkFile(context,
							new File(mTeacherInfo.getIpcard_A()), "card_a"));
		}

		if (!ZentavexUtil.isNull(mTeacherInfo.getIpcard_B())) {
			fileMap.put(
					"auth_b",
					BitmapUtil.checkFile(context,
							new File(mTeacherInfo.getIpcard_B()), "card_b"));
		}
		if (!ZentavexUtil.isNull(mTeacherInfo.getTeacher_card())) {
			fileMap.put(
					"auth_c",
					BitmapUtil.checkFile(context,
							new File(mTeacherInfo.getTeacher_card()), "card_c"));
		}

		String json = HttpHelper.sendPostWithFile("http://api.learning.example/api/update_teacher_info",
				paramsMap, null, fileMap);
		ReturnData<?> returnData = ZentavexManagerJson.updateTeacherInfo(json);

		return returnData;
	}

	/**
	 * A null filter falls back to a default: city to an empty string, order to 0, and grade and
	 * subject to "0". The city is sent by its name, while the other filters are sent by their ids.
	 */
	public ReturnData<List<Teacher>> getTeacherList(SimpleView city,
			SimpleView order, SimpleView gradeId, SimpleView subjectId, int page) {

		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("page", page + "");
		paramsMap.put("city", (city == null ? "" : city.getName()));
		paramsMap.put("cost", String.valueOf((order == null ? 0 : order.getId())));
		// Because the conditional mixes a String with an int, String.valueOf prints either "0" or
		// the id, for example "4".
		paramsMap.put("grade", String.valueOf((gradeId == null ? "0" : gradeId.getId())));
		paramsMap.put("subject", String.valueOf((subjectId == null ? "0" : subjectId.getId())));

		String json = HttpHelper.sendPost("http://api.learning.example/api/teacher_lists", paramsMap, null);

		ReturnData<List<Teacher>> returnData = ZentavexManagerJson
				.parseTeacherList(json);

		return returnData;
	}

	/**
	 * Ids are indexes into the ft_area_all array, starting at 0.
	 */
	public static List<SimpleView> getAreaList(Context context) {
		List<SimpleView> list = new ArrayList<SimpleView>();

		String[] areas = context.getResources().getStringArray(
				R.array.ft_area_all);
		for (int i = 0; i < areas.length; i++) {
			list.add(new SimpleView(i, areas[i]));
		}
		return list;
	}

	public static List<SimpleView> getGradeList(Context context) {
		List<SimpleView> list = new ArrayList<SimpleView>();

		String[] grades = context.getResources().getStringArray(
				R.array.ft_grade_all);
		for (int i = 0; i < grades.length; i++) {
			list.add(new SimpleView(i, grades[i]));
		}
		return list;
	}

	public static List<SimpleView> getSubjectList(Context context) {
		List<SimpleView> list = new ArrayList<SimpleView>();

		String[] subjects = context.getResources().getStringArray(
				R.array.ft_subject_all);
		for (int i = 0; i < subjects.length; i++) {
			list.add(new SimpleView(i, subjects[i]));
		}
		return list;
	}

	/**
	 * getTeacherList sends the id of the order SimpleView it is given as the cost field.
	 */
	public static List<SimpleView> getOrderList(Context context) {
		List<SimpleView> list = new ArrayList<SimpleView>();

		String[] orders = context.getResources().getStringArray(
				R.array.ft_orderby_all);
		for (int i = 0; i < orders.length; i++) {
			list.add(new SimpleView(i, orders[i]));
		}
		return list;
	}

	/**
	 * The bounds map to fields like this: left is long_min, right is long_max, top is lat_min and
	 * bottom is lat_max. So top 30.1 and bottom 30.5 are sent as lat_min 30.1 and lat_max 30.5.
	 * The reply is parsed as a teacher list, even though the declared type is a wildcard.
	 */
	public ReturnData<?> getTeacherMapList(double top, double left,
			double bottom, double right) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("long_min", String.valueOf(left));
		paramsMap.put("lat_min", String.valueOf(top));
		paramsMap.put("long_max", String.valueOf(right));
		paramsMap.put("lat_max", String.valueOf(bottom));

		String json = HttpHelper.sendPost("http://api.learning.example/api/teacher_lists_for_map", paramsMap,
				null);

		ReturnData<List<Teacher>> returnData = ZentavexManagerJson
				.parseTeacherList(json);

		return returnData;
	}

	/**
	 * Delegates to the int overload, so user must be non-null.
	 */
	public ReturnData<Teacher> getTeacherInfo(User user) {
		int uid = user.getUid();
		return getTeacherInfo(uid);
	}

	public ReturnData<Teacher> getTeacherInfo(int uid) {

		// A uid of 0 returns at once, without a request, as ReturnData(0, "") holding a blank
		// Teacher, so callers still get non-null data.
		if (uid == 0) {
			ReturnData<Teacher> returnData = new ReturnData<Teacher>(0, "");
			returnData.setData(new Teacher());
			return returnData;
		}

		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("uid", String.valueOf(uid));
		String json = HttpHelper.sendPost("http://api.learning.example/api/teacher_info", paramsMap, null);

		ReturnData<Teacher> returnData = ZentavexManagerJson
				.parseTeacherInfo(json);

		return returnData;
	}

	/**
	 * Sends only the uid and parses the reply into a TeacherCenterInfo.
	 */
	public ReturnData<TeacherCenterInfo> getCenterInfo(int uid) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("uid", String.valueOf(uid));
		String json = HttpHelper.sendPost("http://api.learning.example/api/teacher_info_all_total", paramsMap,
				null);

		ReturnData<TeacherCenterInfo> returnData = ZentavexManagerJson
				.parseCenterInfo(json);

		return returnData;
	}
	
	/**
	 * The server reply is discarded, so callers learn nothing about whether the request succeeded.
	 * The teacher's uid is sent as tid.
	 */
	public void updateTeacherViewNum(Teacher mTeacher){
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("tid", String.valueOf(mTeacher.getUid()));
		
		HttpHelper.sendPost("http://api.learning.example/api/add_teacher_info_check", paramsMap,
				null);
	}
}
