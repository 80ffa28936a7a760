/*
 * Lists shares by content, giving each row a delete listener built for a share.
 */
package com.zentavex.assistant.adapter;

import android.content.Context;

import com.zentavex.assistant.listener.DeleteOnClickListener;
import com.zentavex.assistant.view.CircleBase;

import java.util.List;

/**
 * 分享列表
 */
public class ShareAdapter extends CircleItemAdapter<CircleBase> {

	public ShareAdapter(Context context, List<CircleBase> shares) {
		super(context, shares);
	}

	@Override
	protected String getText(CircleBase item) {
		return item.content;
	}

	@Override
	protected DeleteOnClickListener getDeleteListener(int position, CircleBase item) {
		// Type code 3 marks a share.
		DeleteOnClickListener listener = new DeleteOnClickListener(mContext, this, 3, position);
		listener.setShareId(item.getId());
		return listener;
	}
}
