/*
 * Lists asks by title, giving each row a delete listener built for an ask.
 */
package com.zentavex.assistant.adapter;

import android.content.Context;

import com.zentavex.assistant.listener.DeleteOnClickListener;
import com.zentavex.assistant.view.CircleAsk;

import java.util.List;

/**
 * 问答列表
 */
public class AskAdapter extends CircleItemAdapter<CircleAsk> {

	public AskAdapter(Context context, List<CircleAsk> asks) {
		super(context, asks);
	}

	@Override
	protected String getText(CircleAsk item) {
		return item.title;
	}

	@Override
	protected DeleteOnClickListener getDeleteListener(int position, CircleAsk item) {
		// Type code 1 marks an ask; the sibling adapters pass 2 for answers, 3 for shares and 4
		// for comments.
		DeleteOnClickListener listener = new DeleteOnClickListener(mContext, this, 1, position);
		listener.setAskId(item.getId());
		return listener;
	}
}
