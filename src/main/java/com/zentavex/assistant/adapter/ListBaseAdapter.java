/*
 * Base adapter over a caller-owned list: count, item and id all come straight from that list.
 */
package com.zentavex.assistant.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器的基类
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter {

	protected Context mContext;
	protected List<T> mList;

	public ListBaseAdapter(Context context, List<T> list) {
		mContext = context;
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public T getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Item ids are just positions, so they change when rows are removed.
		return position;
	}
}
