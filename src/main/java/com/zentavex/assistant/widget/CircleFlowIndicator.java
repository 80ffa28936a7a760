/*
 * Draws mCount dots in one row centred in the view, filled for the current index and outlined for
 * the rest. onSwitched is the only way to change the count and index, and it requests a redraw.
 */
package com.zentavex.assistant.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewFlow 的圆点指示器：每个实际的项一个圆点，当前项实心
 */
public class CircleFlowIndicator extends View {

	private int mCount;
	private int mCurrent;
	private final Paint mFill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mStroke = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		mFill.setColor(0xFFFFFFFF);
		mStroke.setColor(0xFFFFFFFF);
		mStroke.setStyle(Paint.Style.STROKE);
		mStroke.setStrokeWidth(2);
	}

	public void onSwitched(int count, int current) {
		mCount = count;
		mCurrent = current;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Radius is a quarter of the height and centres sit four radii apart: height 16 gives
		// radius 4 and step 16, so 3 dots in width 100 start at x = (100 - 32) / 2 = 34.
		float radius = getHeight() / 4f;
		float step = radius * 4;
		float x = (getWidth() - step * (mCount - 1)) / 2;
		for (int i = 0; i < mCount; i++) {
			// A count of 0 draws nothing, and an index outside 0 to mCount - 1 leaves every dot
			// outlined.
			canvas.drawCircle(x + i * step, getHeight() / 2f, radius, i == mCurrent ? mFill : mStroke);
		}
	}
}
