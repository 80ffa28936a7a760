/*
 * These tests drive the delete control of the circle list adapters (question answers, questions,
 * share comments and shares) through its confirmation dialog, then check the adapter's row count
 * and what the server reports afterwards. Each test builds an adapter over data made through
 * DataManager or parsed from JSON with Gson, and calls deleteFirstRow. That helper clicks row 0's
 * delete view, presses a dialog button and polls the main looper until the row goes or a toast
 * appears. The count TextViews held by the CircleManager singleton are set before each test, and
 * the assertions read the new counts back from them.
 */
package com.zentavex.assistant.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zentavex.assistant.R;
import com.zentavex.assistant.adapter.AskAdapter;
import com.zentavex.assistant.adapter.AskAnswerAdapter;
import com.zentavex.assistant.adapter.CircleItemAdapter;
import com.zentavex.assistant.adapter.ShareAdapter;
import com.zentavex.assistant.adapter.ShareCommentAdapter;
import com.zentavex.assistant.manage.ApiTest;
import com.zentavex.assistant.manage.CircleManager;
import com.zentavex.assistant.view.CircleAsk;
import com.zentavex.assistant.view.CircleBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** A row's delete control, its dialog, the server and the adapter. */
public class DeleteOnClickListenerTest extends ApiTest {

	private FragmentActivity activity;
	/**
	 * Kept as a field so the answer count written into it can be read back; the other two count
	 * views are read through CircleManager's getters.
	 */
	private final TextView askAnswerNum = new TextView(org.robolectric.RuntimeEnvironment.getApplication());

	@Before
	public void screen() {
		// setup() takes the activity to the resumed state; later assertions read its result code
		// and result intent through its shadow.
		activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		CircleManager.getInstance().setAskAnswerNumTv(askAnswerNum);
		CircleManager.getInstance().setAnswerNumTv(new TextView(activity));
		CircleManager.getInstance().setShareCommentNumTv(new TextView(activity));
	}

	/** Clicks the first row's delete control, answers the dialog and waits for the task to end. */
	private void deleteFirstRow(CircleItemAdapter<?> adapter, boolean confirm) throws Exception {
		// Taken before the click so the wait loop can stop as soon as the count changes.
		int rows = adapter.getCount();
		// A null convertView asks the adapter for a new row view; the ListView only serves as its
		// parent.
		adapter.getView(0, null, new ListView(activity)).findViewById(R.id.circle_item_delete_tv).performClick();
		// The most recently shown dialog, taken to be the one the click just opened; if the click
		// showed none this is null and the next line throws.
		Dialog dialog = ShadowDialog.getLatestDialog();
		// button1 is the positive button and button2 the negative one.
		dialog.findViewById(confirm ? android.R.id.button1 : android.R.id.button2).performClick();
		// Waits at most 250 passes of 20 ms, about 5 s, and ends early once the row count changes
		// or any toast is shown. Each pass idles the main looper so that work posted to it runs. A
		// timeout does not fail by itself; the caller's assertions do. When confirm is false the
		// loop never runs.
		for (int i = 0; confirm && i < 250 && adapter.getCount() == rows && ShadowToast.getLatestToast() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private CircleAsk newAsk(String title) {
		// The submit answers with the new id as text, and parseInt throws if it is not a number.
		// The full ask is then reloaded by that id.
		int id = Integer.parseInt(dm.submitCircleAsk(1, 12, title, "", "", "", "", null, 0).getData());
		return dm.getAskView(id).getData();
	}

	private static <T> List<T> listOf(T item) {
		// A mutable list, unlike List.of, since the adapters' counts are expected to drop after a
		// delete.
		List<T> list = new ArrayList<T>();
		list.add(item);
		return list;
	}

	@Test
	public void deletesEachKindOfRowAfterTheConfirmation() throws Exception {
		CircleAsk ask = newAsk("两位数加法");
		dm.saveAskAnswer(ask.getId(), "先加个位", null, 0);
		dm.saveAskAnswer(ask.getId(), "再加十位", null, 0);
		// Reloaded so the ask carries both answers before the adapter is built; one delete should
		// take the answer count from 2 to 1.
		ask = dm.getAskView(ask.getId()).getData();
		AskAnswerAdapter answers = new AskAnswerAdapter(activity, ask, dm.getAskAnswerList(ask.getId()).getData());
		deleteFirstRow(answers, true);
		assertEquals(1, answers.getCount());
		assertEquals(1, dm.getAskAnswerList(ask.getId()).getData().size());
		assertEquals("1 个回答", askAnswerNum.getText().toString());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		// The activity's result is expected to carry the updated ask under "data", with 1 reply
		// left.
		assertEquals(1, ((CircleAsk) shadowOf(activity).getResultIntent().getSerializableExtra("data")).getReplyCount());

		AskAdapter asks = new AskAdapter(activity, listOf(ask));
		deleteFirstRow(asks, true);
		assertEquals(0, asks.getCount());
		// The ask is gone, so fetching it again must give a non-zero status.
		assertNotEquals(0, dm.getAskView(ask.getId()).status);

		Gson gson = new Gson();
		// A reply count of 2 with one comment, id 11, so after the delete the label is expected to
		// read 2 − 1 = 1.
		CircleBase share = gson.fromJson("{\"id\": 1, \"replyCount\": 2}", CircleBase.class);
		List<CircleBase> comments = listOf(gson.fromJson("{\"id\": 11}", CircleBase.class));
		ShareCommentAdapter commentAdapter = new ShareCommentAdapter(activity, share, comments);
		deleteFirstRow(commentAdapter, true);
		assertEquals(0, commentAdapter.getCount());
		assertEquals("评论 1", CircleManager.getInstance().getShareCommentNumTv().getText().toString());
		assertEquals(1, ((CircleBase) shadowOf(activity).getResultIntent().getSerializableExtra("data")).getReplyCount());

		ShareAdapter shares = new ShareAdapter(activity, listOf(share));
		deleteFirstRow(shares, true);
		assertEquals(0, shares.getCount());
		// Share 1 was already removed by the adapter, so deleting it again is expected to be
		// refused.
		assertNotEquals(0, dm.deleteShare(1, 0, 2).status);
		// No toast over the whole test means no delete was refused.
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void cancelDeletesNothing() throws Exception {
		CircleAsk ask = newAsk("认识钟表");
		AskAdapter asks = new AskAdapter(activity, listOf(ask));
		deleteFirstRow(asks, false);
		// With confirm false the helper's wait loop is skipped, so the test waits and idles by
		// hand to let any delete that did start show up.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, asks.getCount());
		assertEquals(0, dm.getAskView(ask.getId()).status);
	}

	@Test
	public void aRefusedDeleteShowsTheServersMessage() throws Exception {
		// Id 999 is unknown to the server, so the delete is refused; the row must stay and the
		// server's message appears as a toast.
		ShareAdapter shares = new ShareAdapter(activity, listOf(new Gson().fromJson("{\"id\": 999}", CircleBase.class)));
		deleteFirstRow(shares, true);
		assertEquals("内容不存在", ShadowToast.getTextOfLatestToast());
		assertEquals(1, shares.getCount());
	}
}
