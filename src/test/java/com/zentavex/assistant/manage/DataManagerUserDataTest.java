/*
 * These tests check DataManager's writes of user data against the server named by zentavex.api:
 * favourites and their removal, praise, feedback with its answer, user info, and circle questions
 * with their answers, best answer and deletes. Each test reads its writes back through the
 * matching list or check call, so one failure can come from either side. picture writes small
 * files into the app's files folder to upload as question and answer pictures.
 */
package com.zentavex.assistant.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zentavex.assistant.SubjectConfig;
import com.zentavex.assistant.view.AskAnswer;
import com.zentavex.assistant.view.CircleAsk;
import com.zentavex.assistant.view.ExamPaper;
import com.zentavex.assistant.view.FeedbackItem;
import com.zentavex.assistant.view.ReturnData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** Favourites, praise, feedback, user info and the circle questions through DataManager, against the API stand-in. */
public class DataManagerUserDataTest extends ApiTest {

	private static File picture(String name) throws Exception {
		File pic = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
		// Three bytes, not a real image; later checks look only at the file name and that a stored
		// path exists.
		Files.write(pic.toPath(), new byte[] { 1, 2, 3 });
		return pic;
	}

	@Test
	public void favouritesAreListedAndRemoved() throws Exception {
		dm.submitFavority("question", 101);
		dm.submitFavority("question", 104);
		dm.submitFavority("videoSet", 354);
		dm.submitFavority("video", 2003);
		// checkFav answers "1" or "0" as text.
		assertEquals("1", dm.checkFav("question", 101).getData());
		assertEquals(List.of(42672, 42673), ids(dm.getFavKnowlegePoint(3, 32, 1).getData()));
		// A paper built around knowledge point 42672, used to ask for the favourite questions
		// under that point.
		ExamPaper byPoint = new ExamPaper(0, "", 42672, "圆锥曲线", SubjectConfig.SUBJECT_MATH, SubjectConfig.GRADE_SENIOR);
		assertEquals(List.of(101), ids(dm.getQuestionsFromFav(byPoint).getData()));
		assertEquals(List.of(354), ids(dm.getFavVideoSets(3, 34).getData()));
		assertEquals(List.of(2003), ids(dm.getFavVideos(3, 34).getData()));
		// The overload with no arguments is expected to give null.
		assertNull(dm.getFavKnowlegePoint());

		assertEquals(0, dm.removeFav("question", 104).status);
		// Removing question 104 also drops point 42673 from the list, since 104 was the only
		// favourite under it.
		assertEquals(List.of(42672), ids(dm.getFavKnowlegePoint(3, 32, 1).getData()));
		assertEquals("0", dm.checkFav("question", 104).getData());
	}

	@Test
	public void praiseCountsOnce() {
		assertEquals(0, (int) dm.checkPraise(1, 105, 1).getData());
		assertEquals(0, dm.praiseQuestion("1", 105).status);
		assertEquals(1, (int) dm.checkPraise(1, 105, 1).getData());
		// A second praise of the same question is refused. Note that praiseQuestion takes the kind
		// as the text "1" while checkPraise takes the int 1.
		assertNotEquals(0, dm.praiseQuestion("1", 105).status);
	}

	@Test
	public void feedbackAndItsAnswer() {
		String id = dm.feedback("7", "第 3 题答案有误", "qq 123", null).getData();
		// "0" as sender and the first entry's id as last argument make this an answer to that
		// feedback.
		dm.feedback("0", "已修正，谢谢", "", id);
		List<FeedbackItem> items = dm.getNewFeedback("7", 1).getData();
		assertEquals(2, items.size());
		assertEquals(Integer.parseInt(id), items.get(1).feedbackid);
		// The answer is expected second, marked new, and points back to the first entry through
		// feedbackid.
		assertTrue(items.get(1).isNew && !items.get(0).isNew);
	}

	@Test
	public void userInfoIsStored() {
		ReturnData<String> rd = dm.updateUser("nickname", "小明");
		assertEquals(0, rd.status);
		// The match needs the exact text, including the space after the colon, so it depends on
		// how the server formats its JSON.
		assertTrue(rd.getData().contains("\"nickname\": \"小明\""));
	}

	@Test
	public void circleAsksAnswersAndDeletes() throws Exception {
		String[] pics = { picture("a.jpg").getPath() };
		int askId = Integer.parseInt(dm.submitCircleAsk(3, 33, "小球的加速度", "怎么求？", "杭州", "120.1", "30.2", pics, 0).getData());
		// Passing askId as the last argument edits the ask, so the title read back is the new one.
		dm.submitCircleAsk(3, 33, "小球的加速度怎么求", "斜面上", "杭州", "120.1", "30.2", null, askId);
		CircleAsk ask = dm.getAskLists(3, 33, "加速度", 0, 1, 10, 1).getData().get(0);
		assertEquals(askId, ask.getId());
		assertEquals("小球的加速度怎么求", ask.title);
		// The first picture path on the ask must exist on the device.
		assertTrue(new File(ask.askPic[0]).exists());

		AskAnswer answer = dm.saveAskAnswer(askId, "用牛顿第二定律", picture("b.jpg"), 0).getData();
		assertTrue(answer.answerSmallPic.endsWith("b.jpg"));
		assertEquals(1, dm.getAskView(askId).getData().getReplyCount());
		assertEquals(List.of(answer.id), ids(dm.getAskAnswerList(askId).getData()));
		assertEquals(List.of(answer.id), ids(dm.getAskAnswerList(askId, 1, 10).getData()));

		assertEquals(answer.id, (int) dm.giveBestAnswer(askId, answer.id).getData());
		assertEquals(answer.id, dm.getAskView(askId).getData().rightAnswer);
		assertEquals(1, dm.getAskAnswerList(askId).getData().get(0).adopt);
		// With 1 instead of 0 as the fourth argument, the list is expected to hold this ask once
		// it has a best answer.
		assertEquals(List.of(askId), ids(dm.getAskLists(3, 33, "", 1, 1, 10, 1).getData()));

		assertEquals(0, dm.deleteAsk(askId, answer.id, 2).status);
		// Deleting the adopted answer resets the ask's best answer to 0.
		assertEquals(0, dm.getAskView(askId).getData().rightAnswer);
		assertEquals(0, dm.deleteAsk(askId, 0, 2).status);
		assertNotEquals(0, dm.getAskView(askId).status);
		assertEquals(0, dm.deleteShare(2, 21, 2).status);
		// Comment 21 and share 2 are not made by this test, so they must already exist on the
		// server; the comment is deleted before its share.
		assertEquals(0, dm.deleteShare(2, 0, 2).status);
	}

	@Test
	public void deletingAnUnknownAskIsRefusedWithTheServersMessage() {
		ReturnData<String> rd = dm.deleteAsk(9999, 0, 2);
		assertNotEquals(0, rd.status);
		// This message is the same text the delete listener shows as a toast.
		assertEquals("内容不存在", rd.msg);
	}

	@Test
	public void firstPageOfAsksIsCachedForPageZero() throws Exception {
		dm.submitCircleAsk(2, 21, "方程", "一元二次方程", "", "", "", null, 0);
		List<Integer> firstPage = ids(dm.getAskLists(2, 21, "", 0, 1, 10, 1).getData());
		serverGone();
		// The live call passes 1 and the offline call 0 as the fifth argument; with the server
		// gone, the 0 call must still give the first page fetched just before.
		assertEquals(firstPage, ids(dm.getAskLists(2, 21, "", 0, 0, 10, 1).getData()));
	}
}
