/*
 * Grid adapter that shows one name per cell and highlights the cell at mCurrentIndex; subclasses
 * supply the name through getName.
 */
package com.zentavex.assistant.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentavex.assistant.R;

import java.util.List;

/**
 * 圆幕选择年级、学科的网格适配器，当前项高亮显示
 */
public abstract class CircleChooseAdapter<T> extends ListBaseAdapter<T> {

	/**
	 * Starts at 0, so the first cell is highlighted until an index is set.
	 */
	private int mCurrentIndex;

	public CircleChooseAdapter(Context context, List<T> list) {
		super(context, list);
	}

	protected abstract String getName(T item);

	/**
	 * Only stores the index; the grid redraws on its next refresh, unlike modifyData, which
	 * refreshes at once.
	 */
	protected void setCurrentIndex(int index) {
		mCurrentIndex = index;
	}

	public void modifyData(int index) {
		mCurrentIndex = index;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv = (TextView) convertView;
		// Styling runs only for new views; recycled ones keep it and just get new text and state.
		if (tv == null) {
			tv = new TextView(mContext);
			tv.setGravity(Gravity.CENTER);
			tv.setPadding(0, 20, 0, 20);
			tv.setTextColor(mContext.getResources().getColor(R.color.circle_choose_text));
			tv.setBackgroundResource(R.drawable.circle_choose_item_bg);
		}
		tv.setText(getName(getItem(position)));
		// Selected state is set on every bind, so a recycled cell never keeps an old highlight.
		tv.setSelected(position == mCurrentIndex);
		return tv;
	}
}
