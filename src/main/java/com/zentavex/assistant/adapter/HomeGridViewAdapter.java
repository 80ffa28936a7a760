package com.zentavex.assistant.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 首页学科网格：每格是图标和下面的学科名
 */
public class HomeGridViewAdapter extends BaseAdapter {

	private Context mContext;
	private List<String> mNames;
	private List<Integer> mIcons;

	public HomeGridViewAdapter(Context context, List<String> names, List<Integer> icons) {
		mContext = context;
		mNames = names;
		mIcons = icons;
	}

	@Override
	public int getCount() {
		return mNames.size();
	}

	@Override
	public String getItem(int position) {
		return mNames.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv = convertView == null ? new TextView(mContext) : (TextView) convertView;
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(0, 12, 0, 12);
		tv.setText(mNames.get(position));
		tv.setCompoundDrawablesWithIntrinsicBounds(0, mIcons.get(position), 0, 0);
		return tv;
	}
}
