/*
 * Home subject grid: each cell is a TextView with the name as text and the matching icon drawn
 * above it.
 */
package com.zentavex.assistant.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * 首页学科网格：每格是图标和下面的学科名
 */
public class HomeGridViewAdapter extends ListBaseAdapter<String> {

	private List<Integer> mIcons;

	public HomeGridViewAdapter(Context context, List<String> names, List<Integer> icons) {
		super(context, names);
		mIcons = icons;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv = convertView == null ? new TextView(mContext) : (TextView) convertView;
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(0, 12, 0, 12);
		tv.setText(getItem(position));
		// mIcons must have at least as many entries as names, since it is read by the same
		// position.
		tv.setCompoundDrawablesWithIntrinsicBounds(0, mIcons.get(position), 0, 0);
		return tv;
	}
}
