/*
 * Forwards each new vertical scroll offset to one settable listener, after ScrollView has handled
 * the change.
 */
package com.zentavex.assistant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 把每次滚动的位置报告给 OnScrollListener 的 ScrollView
 */
public class PullHeaderScrollView extends ScrollView {

	public interface OnScrollListener {
		void onScroll(int scrollY);
	}

	private OnScrollListener mOnScrollListener;

	public PullHeaderScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollListener(OnScrollListener listener) {
		mOnScrollListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The listener gets only t, the new scroll Y; with no listener set, scrolling works and
		// nothing is reported.
		super.onScrollChanged(l, t, oldl, oldt);
		if (mOnScrollListener != null) {
			mOnScrollListener.onScroll(t);
		}
	}
}
