/*
 * These tests check DataManager's content reads against the server named by zentavex.api: grade
 * and subject lists, question banks, knowledge points and questions, videos, exam papers, search
 * and picture search. Most results are compared as lists of ids, in order, through ids. Other
 * tests call serverGone first, to show which reads come from a local cache and that a failed
 * request answers with a non-zero status rather than throwing.
 */
package com.zentavex.assistant.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;

import com.zentavex.assistant.view.Grade;
import com.zentavex.assistant.view.Subject;
import com.zentavex.assistant.view.Video;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Grades, subjects, question banks, videos, papers and search through DataManager, against the API stand-in. */
public class DataManagerContentTest extends ApiTest {

	@Test
	public void gradesAndSubjects() {
		Context c = RuntimeEnvironment.getApplication();
		// The grade and subject lists are static and take only a Context (and a grade), unlike the
		// instance calls on dm.
		List<Grade> grades = DataManager.getSubjectList(c);
		assertEquals(3, grades.size());
		assertEquals("初中", grades.get(1).getName());
		assertEquals(1, grades.get(1).getIndex());
		// Position, index and id differ: the grade at position 1 has index 1 but id 2, and the
		// subject at position 2 has index 2 but id 22.
		assertEquals(2, grades.get(1).getId());
		List<Subject> subjects = DataManager.getSubjectList(c, grades.get(1));
		assertEquals(6, subjects.size());
		assertEquals(22, subjects.get(2).getId());
		assertEquals(2, subjects.get(2).getIndex());
		assertEquals("初中物理", subjects.get(2).getName());
	}

	@Test
	public void banksKnowledgePointsAndQuestions() throws Exception {
		assertEquals(List.of(1, 2), ids(dm.getQbank(3, 32).getData()));
		assertEquals(List.of(42672, 42673), ids(dm.getKnowlegePointCategories(1).getData()));
		// With point 42672, the paging test below gets 101 and 102 and then 103, so this call is
		// expected to give only the third question.
		assertEquals(List.of(103), ids(dm.getQuestionList(42672, 2, 2).getData()));
	}

	@Test
	public void cachedBanksAndKnowledgePointsAnswerWithoutTheServer() throws Exception {
		dm.getQbank(3, 34);
		dm.getKnowlegePointCategories(3);
		// Both lists were fetched once above while the server was up; the same calls must now give
		// the same ids with every request failing, so they are answered from stored copies.
		serverGone();
		assertEquals(List.of(3), ids(dm.getQbank(3, 34).getData()));
		assertEquals(List.of(5001), ids(dm.getKnowlegePointCategories(3).getData()));
	}

	@Test
	public void practiceMovesOnToTheNextPageOnEachCall() throws Exception {
		assertEquals(List.of(101, 102), ids(dm.getQuestionList(3, 32, 42672, 2).getData()));
		// The same arguments give the next page on the second call: [101, 102] and then [103]. The
		// paging position lives in the DataManager, which fresh() replaces before each test.
		assertEquals(List.of(103), ids(dm.getQuestionList(3, 32, 42672, 2).getData()));
	}

	@Test
	public void aFailedAnswerHasANonZeroStatus() throws Exception {
		serverGone();
		// A failed request is expected to come back as a ReturnData with a non-zero status, not as
		// an exception.
		assertNotEquals(0, dm.getVideoSetList(3, 34).status);
	}

	@Test
	public void videosRelatedVideosViewsAndComments() throws Exception {
		assertEquals(3, dm.getVideoSetList(3, 34).getData().size());
		List<Video> videos = dm.getVideoList(360).getData();
		assertEquals(List.of(2001, 2002), ids(videos));
		assertEquals(List.of(2005, 2006), ids(dm.getVideoRelationList(3, 34, 2003).getData()));
		assertEquals(List.of(2001), ids(dm.getVideoById(101).getData()));

		// The new count comes back as text. For example, 40 views before gives "41", and the next
		// video list should show 41.
		assertEquals("" + (videos.get(0).views + 1), dm.updateVideoViews(2001).getData());
		assertEquals(videos.get(0).views + 1, dm.getVideoList(360).getData().get(0).views);
		assertEquals(0, dm.submitComment(2002, "讲得清楚").status);
		// The comment just sent is expected first in the list.
		assertEquals("讲得清楚", dm.getVideoCommentList(2002).getData().get(0).content);
	}

	@Test
	public void papersProvincesAndPractice() throws Exception {
		assertEquals(2, dm.getTestPaperAll(3, 32, 0).getData().size());
		assertEquals(375, dm.getTestPaperAll(3, 32, 2).getData().get(0).id);
		// Each call is made afresh: with 0 as the third argument both papers come back, and with 2
		// only paper 375.
		assertEquals(1, dm.getTestPaperAll(3, 32, 2).getData().size());
		assertEquals("北京", dm.getTestPaperProvince(3, 32).getData().get(1).name);
		assertEquals(List.of(101, 104, 105), ids(dm.getQuestionsFromPaper(374).getData()));
		assertEquals(List.of(107), ids(dm.getQuestionsFromRandom(3, 34).getData()));
	}

	@Test
	public void searchTopKeywordsAndPictureSearch() throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		params.put("keyword", "函数");
		params.put("grade_id", "3");
		params.put("subject_id", "33");
		assertEquals(List.of(104, 105), ids(dm.getSearchResult(params).getData()));
		// The first keyword is searched twice and the second once before the top keywords are
		// read, and the expected order puts "函数" first.
		dm.getSearchResult(params);
		params.put("keyword", "数列");
		assertEquals(List.of(106), ids(dm.getSearchResult(params).getData()));
		assertEquals(List.of("函数", "数列"), dm.getTopSearch(3, 33).getData());

		File pic = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic.jpg");
		Files.write(pic.toPath(), "焦点".getBytes("UTF-8"));
		assertEquals(List.of(102), ids(dm.uploadPic(Uri.fromFile(pic)).getData()));
		Uri gallery = Uri.parse("content://media/external/images/media/7");
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
				.registerInputStream(gallery, new ByteArrayInputStream("焦点".getBytes("UTF-8")));
		// A file Uri and a content Uri with the same bytes must give the same result; the content
		// Uri's bytes come from the input stream registered on Robolectric's shadow resolver.
		assertEquals(List.of(102), ids(dm.uploadPic(gallery).getData()));
	}
}
