/*
 * Watches a gesture only when its down lands inside the touch view's hit rectangle, and reports at
 * most one swipe per gesture, then ignores the rest until the next down. onInterceptTouchEvent
 * always returns false, so children still get every event.
 */
package com.zentavex.assistant.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 监视触摸控件上明显的横向滑动：从左向右滑调用 openLeftActivty，从右向左滑调用 openRightActivity。
 * 它只观察，不拦截事件，纵向滚动照常进行。
 */
public class SildingLayout extends FrameLayout {

	public interface OnSildingListener {
		void openLeftActivty();

		void openRightActivity();
	}

	private View mTouchView;
	private OnSildingListener mListener;
	private float mDownX;
	private float mDownY;
	private boolean mWatching;

	public SildingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTouchView(View touchView) {
		mTouchView = touchView;
	}

	public void setOnSildingListener(OnSildingListener listener) {
		mListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// With no touch view the rect stays empty, contains returns false, and no swipe is
			// ever reported.
			Rect rect = new Rect();
			if (mTouchView != null) {
				mTouchView.getHitRect(rect);
			}
			mWatching = rect.contains((int) ev.getX(), (int) ev.getY());
			mDownX = ev.getX();
			mDownY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Example in a 360 px wide layout: a move 130 px right and 50 px down passes (130 >
			// 120 and 130 > 100) and calls openLeftActivty; 100 px across fails the third-width
			// test.
			float dx = ev.getX() - mDownX;
			// A clear swipe: a third of the width, and mostly horizontal.
			if (mWatching && mListener != null && Math.abs(dx) > getWidth() / 3
					&& Math.abs(dx) > 2 * Math.abs(ev.getY() - mDownY)) {
				// Cleared before the callback so later moves in the same gesture cannot fire
				// again.
				mWatching = false;
				if (dx > 0) {
					mListener.openLeftActivty();
				} else {
					mListener.openRightActivity();
				}
			}
			break;
		default:
			break;
		}
		return false;
	}
}
