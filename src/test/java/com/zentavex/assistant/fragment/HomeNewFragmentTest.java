/*
 * Starts MainNewActivity under Robolectric and checks its home tab: the subject label and subject
 * tab, banner timing, modulo mapping and targets, the subject grid for each stored type, the
 * more-subjects round trip, shortcuts and side swipes, the camera and crop flow, and the pinned
 * search bar. Each test builds a fresh activity through start(), which runs setup and drains the
 * main looper so posted work is done before any check. Started activities come off the shadow's
 * queue one at a time through next(), so each click is followed by exactly one check of what it
 * opened.
 */
package com.zentavex.assistant.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zentavex.assistant.BaseApplication;
import com.zentavex.assistant.R;
import com.zentavex.assistant.activity.MainNewActivity;
import com.zentavex.assistant.activity.MoreSubjectActivity;
import com.zentavex.assistant.activity.PersonalCenterActivity;
import com.zentavex.assistant.activity.QueryQuestionListActivity;
import com.zentavex.assistant.activity.SearchActivity;
import com.zentavex.assistant.activity.SpecialTopicActivity;
import com.zentavex.assistant.activity.VideoPlayActivity;
import com.zentavex.assistant.crop.CropActivity;
import com.zentavex.assistant.util.HomeSubjectUtil;
import com.zentavex.assistant.view.ExamPaper;
import com.zentavex.assistant.view.VideoSet;
import com.google.zxing.client.android.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;

/** The home tab of MainNewActivity as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class HomeNewFragmentTest {

	/**
	 * The shared application, whose subject and stored values the tests set and read.
	 */
	private final BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
	/**
	 * Kept so a test can drive lifecycle steps such as pause after setup.
	 */
	private ActivityController<MainNewActivity> controller;
	private MainNewActivity activity;

	private void start() {
		controller = Robolectric.buildActivity(MainNewActivity.class).setup();
		activity = controller.get();
		// Runs work posted during setup, such as the first banner and grid loads, before any
		// assertion.
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Intent next() {
		return shadowOf(activity).getNextStartedActivity();
	}

	private void assertOpened(Class<?> screen) {
		// Consumes one started intent; if the click opened nothing, next() is null and this fails
		// with a NullPointerException.
		assertEquals(screen.getName(), next().getComponent().getClassName());
	}

	/**
	 * Sends one gesture from x,y pairs in the view's own coordinates: first pair down, last pair
	 * up, any pairs between them moves; touch(v, 100, 100, 100, 100) is a tap.
	 */
	private static void touch(View view, float... xys) {
		long down = SystemClock.uptimeMillis();
		for (int i = 0; i < xys.length; i += 2) {
			// The first pair is always the down even when it is also the last, so a single pair
			// sends no up.
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xys.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// Event times step 20 ms per pair because i advances by two.
			view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, action, xys[i], xys[i + 1], 0));
		}
	}

	private void assertTapOpensVideoSet(View flow, int setId) {
		// A tap on whatever banner is current, which must open VideoPlayActivity with the video
		// set of the given id.
		touch(flow, 100, 100, 100, 100);
		Intent intent = next();
		assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(setId, ((VideoSet) intent.getSerializableExtra("videoSet")).id);
	}

	private String shownSubject() {
		idle();
		// Callers must have switched to tab 1 first; the fragment's root view is cast to TextView,
		// so that tab's view must be one.
		assertEquals(1, activity.getTabHost().getCurrentTab());
		return ((TextView) activity.getSupportFragmentManager().findFragmentById(R.id.realtabcontent).getView()).getText().toString();
	}

	@Test
	public void startsOnTheHomeTabAndTheSubjectTabShowsTheAppSubject() {
		start();
		// Starts on tab 0 with HomeNewFragment in the tab container, and the header and tab 1 both
		// show the app subject.
		assertEquals(0, activity.getTabHost().getCurrentTab());
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.realtabcontent) instanceof HomeNewFragment);
		assertEquals("高中数学", ((TextView) activity.findViewById(R.id.home_choose_subject_tv)).getText().toString());
		activity.getTabHost().setCurrentTab(1);
		assertEquals("高中数学", shownSubject());
	}

	@Test
	public void bannersAdvanceWhileResumedMapByModuloAndOpenTheirTargets() {
		start();
		View flow = activity.findViewById(R.id.viewflow_home_banner);
		assertTapOpensVideoSet(flow, 291);
		// Five seconds of looper time while resumed lets the auto-flow timer move on, so the next
		// tap opens set 235.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertTapOpensVideoSet(flow, 235);

		// The third banner targets a question list: it opens a paper with knowledge point 42672
		// and switches the app subject to id 32, whatever subject (here 22) was set before.
		app.setSubject(HomeSubjectUtil.findSubject(app, 22));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		touch(flow, 100, 100, 100, 100);
		Intent question = next();
		assertEquals(QueryQuestionListActivity.class.getName(), question.getComponent().getClassName());
		assertEquals(42672, ((ExamPaper) question.getSerializableExtra("paper")).getKnowledgePointId());
		assertEquals(32, app.getSubject().getId());

		// The next tick shows set 291 again, so positions past the real banners map back to them
		// by modulo.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertTapOpensVideoSet(flow, 291);
		// A right-to-left swipe 240 px across with no vertical drift moves forward to set 235.
		touch(flow, 300, 100, 250, 100, 60, 100, 60, 100);
		assertTapOpensVideoSet(flow, 235);
		// The opposite swipe steps back to set 291.
		touch(flow, 60, 100, 150, 100, 300, 100, 300, 100);
		assertTapOpensVideoSet(flow, 291);

		// Paused, the carousel must stand still: 20 s later it still shows set 291.
		controller.pause();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		assertTapOpensVideoSet(flow, 291);
	}

	@Test
	public void subjectGridFollowsTheStoredTypeAndSetsTheAppSubject() {
		// Expected subject ids for stored chooseSubjectType 0 to 3, in grid order; types 0 and 3
		// show the same nine subjects.
		int[][] ids = { { 31, 32, 33, 34, 39, 37, 35, 36, 38 }, { 11, 12 }, { 20, 21, 22, 23, 25, 24 },
				{ 31, 32, 33, 34, 39, 37, 35, 36, 38 } };
		for (int type = 0; type <= 3; type++) {
			app.setShareValues("chooseSubjectType", type);
			start();
			GridView grid = (GridView) activity.findViewById(R.id.home_grid_id);
			// The grid has one cell per subject plus a final 更多学科 cell.
			assertEquals(ids[type].length + 1, grid.getCount());
			for (int i = 0; i < ids[type].length; i++) {
				// Each pick first returns to tab 0, because shownSubject leaves tab 1 open, and
				// finds the grid again since switching tabs may rebuild its view.
				activity.getTabHost().setCurrentTab(0);
				idle();
				grid = (GridView) activity.findViewById(R.id.home_grid_id);
				// Clicking position i sets the app subject to ids[type][i], whose name is the
				// cell's item and is shown on tab 1.
				grid.performItemClick(null, i, i);
				assertEquals(ids[type][i], app.getSubject().getId());
				assertEquals(grid.getAdapter().getItem(i), app.getSubject().getName());
				assertEquals(app.getSubject().getName(), shownSubject());
			}
			assertEquals("更多学科", grid.getAdapter().getItem(ids[type].length));
			// The last cell is clicked with id 0, so only its position identifies it; it opens
			// MoreSubjectActivity.
			grid.performItemClick(null, ids[type].length, 0);
			assertOpened(MoreSubjectActivity.class);
		}
	}

	@Test
	public void moreSubjectsReturnsThePickToTheHomeTab() {
		start();
		GridView grid = (GridView) activity.findViewById(R.id.home_grid_id);
		// Position 9 is the more-subjects cell in the default nine-subject grid.
		grid.performItemClick(null, 9, 9);
		Intent request = next();
		Activity more = Robolectric.buildActivity(MoreSubjectActivity.class, request).setup().get();
		// The list is expected to be the only child of MoreSubjectActivity's content root.
		ListView list = (ListView) ((ViewGroup) more.findViewById(android.R.id.content)).getChildAt(0);
		// Row 4 must return RESULT_OK; the home screen then sets subject 22, stores type 2 and
		// shows 初中物理 on tab 1.
		list.performItemClick(null, 4, 4);
		assertEquals(Activity.RESULT_OK, shadowOf(more).getResultCode());
		// The two activities are built separately, so the result is handed to the home activity
		// through its shadow with the original request.
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, shadowOf(more).getResultIntent());
		assertEquals(22, app.getSubject().getId());
		assertEquals(2, app.getShareIntValues("chooseSubjectType"));
		assertEquals("初中物理", shownSubject());
	}

	@Test
	public void shortcutsOpenTheirScreens() {
		start();
		activity.findViewById(R.id.home_user_setting_iv1).performClick();
		assertOpened(PersonalCenterActivity.class);
		// A left-to-right swipe of 230 px with 5 px of drift over the home layout opens
		// PersonalCenterActivity, as the settings icon does.
		touch(activity.findViewById(R.id.home_parent_layout), 20, 300, 120, 302, 250, 305, 250, 305);
		assertOpened(PersonalCenterActivity.class);
		activity.findViewById(R.id.home_search_tv).performClick();
		assertOpened(SearchActivity.class);
		activity.findViewById(R.id.home_scanner_iv).performClick();
		assertOpened(CaptureActivity.class);
		activity.findViewById(R.id.home_more_video_iv).performClick();
		assertOpened(SpecialTopicActivity.class);
		int[] views = { R.id.home_video_iv1, R.id.home_video_iv2, R.id.home_video_iv3 };
		// The three video thumbnails open sets 354, 350 and 352 in order.
		int[] sets = { 354, 350, 352 };
		for (int i = 0; i < 3; i++) {
			activity.findViewById(views[i]).performClick();
			assertEquals(sets[i], ((VideoSet) next().getSerializableExtra("videoSet")).id);
		}
		activity.findViewById(R.id.home_choose_subject_tv).performClick();
		// The subject label opens no activity.
		assertNull(next());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void swipeRightToLeftTakesAPictureAndCropsIt() throws Exception {
		start();
		// The mirror swipe, right to left, asks for a camera capture instead.
		touch(activity.findViewById(R.id.home_parent_layout), 250, 300, 150, 302, 20, 305, 20, 305);
		Intent camera = next();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera request carries a file Uri in the output extra; the test writes a drawable's
		// bytes to that file as the captured photo.
		File photo = new File(((Uri) camera.getParcelableExtra("output")).getPath());
		assertEquals("temp.jpg", photo.getName());
		try (InputStream in = activity.getResources().openRawResource(R.drawable.home_video_img1);
				FileOutputStream out = new FileOutputStream(photo)) {
			in.transferTo(out);
		}

		// RESULT_OK with no data means the photo is in the chosen file, and the home screen opens
		// CropActivity on that same path.
		shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
		Intent crop = next();
		assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
		assertEquals(photo.getPath(), crop.getData().getPath());
		// Setting up CropActivity alone must finish with RESULT_OK and a cropped file.
		Activity cropping = Robolectric.buildActivity(CropActivity.class, crop).setup().get();
		assertEquals(Activity.RESULT_OK, shadowOf(cropping).getResultCode());
		// Only the bounds are decoded: the cropped image must be 120 by 120 pixels.
		BitmapFactory.Options size = new BitmapFactory.Options();
		size.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(shadowOf(cropping).getResultIntent().getData().getPath(), size);
		assertEquals(120, size.outWidth);
		assertEquals(120, size.outHeight);
	}

	@Test
	public void searchBarStaysPinnedWhileThePageScrolls() {
		start();
		View scroll = activity.findViewById(R.id.home_pullheader_scrollview);
		View inline = activity.findViewById(R.id.home_search);
		View bar = activity.findViewById(R.id.home_search_layout);
		// Unscrolled, the floating bar sits at the top of the inline search row.
		assertEquals(inline.getTop(), bar.getTop());
		scroll.scrollTo(0, inline.getTop() + 100);
		assertEquals(inline.getTop() + 100, scroll.getScrollY());
		// Scrolled past the row, the bar's top equals scrollY, keeping it at the visible top edge.
		assertEquals(scroll.getScrollY(), bar.getTop());
		scroll.scrollTo(0, 10);
		// Scrolling back above the row puts the bar at the row's top again.
		assertEquals(inline.getTop(), bar.getTop());
	}
}
