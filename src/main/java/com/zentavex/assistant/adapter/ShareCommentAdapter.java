/*
 * Lists the comments of one share; each row's delete listener also gets the parent share and the
 * hosting activity.
 */
package com.zentavex.assistant.adapter;

import android.support.v4.app.FragmentActivity;

import com.zentavex.assistant.listener.DeleteOnClickListener;
import com.zentavex.assistant.view.CircleBase;

import java.util.List;

/**
 * 一个分享的评论列表
 */
public class ShareCommentAdapter extends CircleItemAdapter<CircleBase> {

	private FragmentActivity mActivity;
	private CircleBase mShare;

	public ShareCommentAdapter(FragmentActivity activity, CircleBase share, List<CircleBase> comments) {
		super(activity, comments);
		mActivity = activity;
		mShare = share;
	}

	@Override
	protected String getText(CircleBase item) {
		return item.content;
	}

	@Override
	protected DeleteOnClickListener getDeleteListener(int position, CircleBase item) {
		// Type code 4 marks a comment.
		DeleteOnClickListener listener = new DeleteOnClickListener(mContext, this, 4, position);
		listener.setCommentId(item.getId());
		listener.setShare(mShare);
		listener.setActivity(mActivity);
		return listener;
	}
}
