/*
 * Turns server answers into typed ReturnData objects through one generic read. Each public method
 * only chooses the type of data; many are aliases of another parser for the same data shape, such
 * as the favourite and related video lists. A missing or malformed answer gives a status -1 result
 * instead of null, so callers can always read the status.
 */
package com.zentavex.assistant.manage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.zentavex.assistant.util.LogUtil;
import com.zentavex.assistant.view.AskAnswer;
import com.zentavex.assistant.view.CircleAsk;
import com.zentavex.assistant.view.ExamQuestion;
import com.zentavex.assistant.view.FeedbackItem;
import com.zentavex.assistant.view.KnowlegePoint;
import com.zentavex.assistant.view.PaperProvince;
import com.zentavex.assistant.view.QBank;
import com.zentavex.assistant.view.ReturnData;
import com.zentavex.assistant.view.TestPaper;
import com.zentavex.assistant.view.Video;
import com.zentavex.assistant.view.VideoComment;
import com.zentavex.assistant.view.VideoSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析服务器应答 {"status":..,"msg":..,"page":..,"data":..}；应答缺失或不是 JSON 时给出 status 为 -1 的结果
 */
public class ZentavexManagerJson {

	/**
	 * One shared Gson instance; Gson is thread-safe, so the parsers can run on background threads.
	 */
	private static final Gson GSON = new Gson();

	/**
	 * The anonymous TypeToken subclass in each caller keeps the full generic type, e.g. ReturnData
	 * of List of Video, so Gson builds the nested list items correctly.
	 */
	private static <T> ReturnData<T> read(String json, TypeToken<ReturnData<T>> type) {
		try {
			ReturnData<T> rd = GSON.fromJson(json, type.getType());
			// A null result, as when the answer is null, falls through to the error result.
			if (rd != null) {
				return rd;
			}
		} catch (JsonParseException e) {
			LogUtil.e("bad answer: " + json);
		}
		// The fallback's message asks the user to retry later after a network problem.
		return new ReturnData<T>(-1, "网络异常，请稍后再试");
	}

	public static ReturnData<String> parse(String json) {
		return read(json, new TypeToken<ReturnData<String>>() {});
	}

	public static ReturnData<List<QBank>> parseQBank(String json) {
		return read(json, new TypeToken<ReturnData<List<QBank>>>() {});
	}

	public static ReturnData<List<KnowlegePoint>> parseKnowlegeType(String json) {
		return read(json, new TypeToken<ReturnData<List<KnowlegePoint>>>() {});
	}

	/**
	 * Favourite knowledge points share the shape of the knowledge type list.
	 */
	public static ReturnData<List<KnowlegePoint>> parseFavKnowlegePoint(String json) {
		return parseKnowlegeType(json);
	}

	public static ReturnData<List<VideoSet>> parseVideoSetList(String json) {
		return read(json, new TypeToken<ReturnData<List<VideoSet>>>() {});
	}

	public static ReturnData<List<VideoSet>> parseFavVideoSet(String json) {
		return parseVideoSetList(json);
	}

	public static ReturnData<List<Video>> parseVideoList(String json) {
		return read(json, new TypeToken<ReturnData<List<Video>>>() {});
	}

	public static ReturnData<List<Video>> parseRelativeVideoList(String json) {
		return parseVideoList(json);
	}

	public static ReturnData<List<Video>> parseFavVideoList(String json) {
		return parseVideoList(json);
	}

	/**
	 * A single video is parsed as a list of videos.
	 */
	public static ReturnData<List<Video>> parseVideo(String json) {
		return parseVideoList(json);
	}

	public static ReturnData<List<VideoComment>> parseVideoCommentList(String json) {
		return read(json, new TypeToken<ReturnData<List<VideoComment>>>() {});
	}

	public static ReturnData<List<ExamQuestion>> parseQuestions(String json) {
		return read(json, new TypeToken<ReturnData<List<ExamQuestion>>>() {});
	}

	public static ReturnData<List<ExamQuestion>> parseQuestionsFromPaper(String json) {
		return parseQuestions(json);
	}

	public static ReturnData<List<ExamQuestion>> parseQuestionsFromFav(String json) {
		return parseQuestions(json);
	}

	public static ReturnData<List<ExamQuestion>> parseSearchResult(String json) {
		return parseQuestions(json);
	}

	public static ReturnData<List<TestPaper>> parseGetPaper(String json) {
		return read(json, new TypeToken<ReturnData<List<TestPaper>>>() {});
	}

	public static ReturnData<List<PaperProvince>> parseProvinceList(String json) {
		return read(json, new TypeToken<ReturnData<List<PaperProvince>>>() {});
	}

	public static ReturnData<ArrayList<String>> getTopSearch(String json) {
		return read(json, new TypeToken<ReturnData<ArrayList<String>>>() {});
	}

	public static ReturnData<Integer> parsePraise(String json) {
		return read(json, new TypeToken<ReturnData<Integer>>() {});
	}

	/**
	 * Adopting a best answer returns the same integer data as a praise.
	 */
	public static ReturnData<Integer> giveBestAnswer(String json) {
		return parsePraise(json);
	}

	public static ReturnData<String> parseFeedBack(String json) {
		return parse(json);
	}

	/**
	 * Delete answers carry only a string data field.
	 */
	public static ReturnData<String> deleteAsk(String json) {
		return parse(json);
	}

	/**
	 * 反馈消息列表，最后 newMsg 条标为新消息
	 */
	public static ReturnData<List<FeedbackItem>> parseFeedBackNewList(String json, int newMsg) {
		// Uses the same read as the others, so a bad answer still gives status -1 with no data.
		ReturnData<List<FeedbackItem>> rd = read(json, new TypeToken<ReturnData<List<FeedbackItem>>>() {});
		List<FeedbackItem> items = rd.getData();
		// The null check covers answers that carry no data list.
		for (int i = 0; items != null && i < items.size(); i++) {
			// The last newMsg items are new: with 5 items and newMsg 2, i >= 3 marks items 3 and
			// 4; 0 marks none and a value of 5 or more marks all.
			items.get(i).isNew = i >= items.size() - newMsg;
		}
		return rd;
	}

	public static ReturnData<List<CircleAsk>> getAskLists(String json) {
		// Ask lists and ask details use the same CircleAsk type.
		return read(json, new TypeToken<ReturnData<List<CircleAsk>>>() {});
	}

	public static ReturnData<CircleAsk> parseAskDetail(String json) {
		return read(json, new TypeToken<ReturnData<CircleAsk>>() {});
	}

	public static ReturnData<AskAnswer> saveAskAnswer(String json) {
		return read(json, new TypeToken<ReturnData<AskAnswer>>() {});
	}

	public static ReturnData<List<AskAnswer>> getAnswerList(String json) {
		return read(json, new TypeToken<ReturnData<List<AskAnswer>>>() {});
	}
}
