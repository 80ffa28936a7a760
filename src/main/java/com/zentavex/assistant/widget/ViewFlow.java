/*
 * Keeps exactly one child, the adapter view at mCurrent, which setSelection rebuilds on every
 * change. setSelection ignores positions outside the adapter, so swipes and the auto-flow timer
 * stop at either end instead of wrapping. The indicator is told mSideBuffer dots with the current
 * position taken modulo that count, so an adapter that repeats its real items still shows one dot
 * per real item. Touches are claimed from the down: a horizontal move past the touch slop turns
 * into a drag that picks a neighbour on release, and anything else is a tap passed to
 * performItemClick.
 */
package com.zentavex.assistant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * 一次显示适配器中的一项。横向滑动切到下一项或上一项，点击把当前位置交给 OnItemClickListener；
 * 自动播放开启时每隔 timeSpan 毫秒切到下一项。指示器按 sideBuffer（实际的项数）显示圆点。
 */
public class ViewFlow extends AdapterView<Adapter> {

	private Adapter mAdapter;
	private View mShown;
	private int mCurrent;
	private int mSideBuffer = 1;
	private CircleFlowIndicator mIndicator;
	private long mTimeSpan = 3000;
	private boolean mAutoFlow;
	private float mDownX;
	private float mDownY;
	private boolean mDragging;
	private final int mTouchSlop;

	/**
	 * Steps one item, then reposts itself every mTimeSpan ms while mAutoFlow is true; at the last
	 * item setSelection ignores the step, so the view stays there while the timer keeps running.
	 */
	private final Runnable mAutoFlowRunnable = new Runnable() {
		@Override
		public void run() {
			if (mAutoFlow) {
				setSelection(mCurrent + 1);
				postDelayed(this, mTimeSpan);
			}
		}
	};

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The platform touch slop in pixels: a move must go beyond it to count as a drag.
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public Adapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		mAdapter = adapter;
		// Each new adapter starts at position 0; a null or empty adapter leaves the previous child
		// and mCurrent in place.
		setSelection(0);
	}

	@Override
	public View getSelectedView() {
		return mShown;
	}

	@Override
	public void setSelection(int position) {
		// Out-of-range positions are ignored, so callers can pass mCurrent + 1 or - 1 without
		// their own bounds checks.
		if (mAdapter == null || position < 0 || position >= mAdapter.getCount()) {
			return;
		}
		mCurrent = position;
		// A fresh view is asked for with no convertView each time, so the old child is dropped,
		// not reused.
		removeAllViewsInLayout();
		mShown = mAdapter.getView(position, null, this);
		// Passing true keeps addViewInLayout from requesting layout; requestLayout below asks for
		// one once the indicator is updated.
		addViewInLayout(mShown, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT), true);
		if (mIndicator != null) {
			// Example: side buffer 3 at position 4 shows 3 dots with dot 1 filled.
			mIndicator.onSwitched(mSideBuffer, mCurrent % mSideBuffer);
		}
		requestLayout();
		invalidate();
	}

	public void setmSideBuffer(int sideBuffer) {
		// Clamped to at least 1 so the modulo in setSelection never divides by zero.
		mSideBuffer = Math.max(1, sideBuffer);
	}

	public void setFlowIndicator(CircleFlowIndicator indicator) {
		mIndicator = indicator;
		// Syncs the new indicator at once rather than waiting for the next switch.
		mIndicator.onSwitched(mSideBuffer, mCurrent % mSideBuffer);
	}

	public void setTimeSpan(long timeSpan) {
		mTimeSpan = timeSpan;
	}

	public void startAutoFlowTimer() {
		mAutoFlow = true;
		// Removing first keeps only one pending runnable when start is called twice.
		removeCallbacks(mAutoFlowRunnable);
		postDelayed(mAutoFlowRunnable, mTimeSpan);
	}

	public void stopAutoFlowTimer() {
		mAutoFlow = false;
		// Clearing the flag also stops a run that is already dequeued from posting itself again.
		removeCallbacks(mAutoFlowRunnable);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (mShown != null) {
			// The child is forced to exactly this view's measured size, whatever its own layout
			// params ask for.
			mShown.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		if (mShown != null) {
			// Fills this view's bounds, in local coordinates from 0,0.
			mShown.layout(0, 0, right - left, bottom - top);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			mDragging = false;
			// Returning true on the down claims the gesture, so the moves and the up that follow
			// come here.
			return true;
		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(ev.getX() - mDownX);
			// A drag must pass the slop and be more horizontal than vertical; once set it stays
			// set until the next down.
			if (!mDragging && dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
				// The swipe belongs to the banner: the parents do not take it.
				mDragging = true;
				// Without this, an enclosing scroll view could take the gesture away mid-swipe.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (mDragging) {
				// A finger ending left of its start moves to the next item, one ending right moves
				// back; the home test's 300 to 60 swipe goes forward.
				setSelection(mCurrent + (ev.getX() < mDownX ? 1 : -1));
			} else if (mShown != null) {
				// A tap reports the current position together with the adapter's id for it.
				performItemClick(mShown, mCurrent, mAdapter.getItemId(mCurrent));
			}
			return true;
		default:
			// Cancel and other actions are consumed with no effect; mDragging is only reset by the
			// next down.
			return true;
		}
	}
}
