/*
 * Lists the answers of one ask by content; each row's delete listener also gets the answer's adopt
 * flag, the parent ask and the hosting activity.
 */
package com.zentavex.assistant.adapter;

import android.support.v4.app.FragmentActivity;

import com.zentavex.assistant.listener.DeleteOnClickListener;
import com.zentavex.assistant.view.AskAnswer;
import com.zentavex.assistant.view.CircleAsk;

import java.util.List;

/**
 * 一个问答的回答列表
 */
public class AskAnswerAdapter extends CircleItemAdapter<AskAnswer> {

	/**
	 * Both fields are set once in the constructor and handed to every delete listener this adapter
	 * builds.
	 */
	private FragmentActivity mActivity;
	private CircleAsk mAsk;

	public AskAnswerAdapter(FragmentActivity activity, CircleAsk ask, List<AskAnswer> answers) {
		super(activity, answers);
		mActivity = activity;
		mAsk = ask;
	}

	@Override
	protected String getText(AskAnswer item) {
		return item.content;
	}

	@Override
	protected DeleteOnClickListener getDeleteListener(int position, AskAnswer item) {
		// Type code 2 marks an answer; the position is the row index at bind time.
		DeleteOnClickListener listener = new DeleteOnClickListener(mContext, this, 2, position);
		listener.setAnswerId(item.id);
		listener.setAnswerAdopt(item.adopt);
		listener.setCircleAsk(mAsk);
		listener.setActivity(mActivity);
		return listener;
	}
}
