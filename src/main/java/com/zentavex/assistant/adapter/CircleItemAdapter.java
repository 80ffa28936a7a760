/*
 * Base of the circle lists: each row from circle_item shows a subclass-supplied text and a delete
 * button whose listener the subclass builds per item.
 */
package com.zentavex.assistant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentavex.assistant.R;
import com.zentavex.assistant.listener.DeleteOnClickListener;

import java.util.List;

/**
 * 圈子列表的适配器：每行显示内容和删除按钮
 */
public abstract class CircleItemAdapter<T> extends ListBaseAdapter<T> {

	public CircleItemAdapter(Context context, List<T> list) {
		super(context, list);
	}

	protected abstract String getText(T item);

	protected abstract DeleteOnClickListener getDeleteListener(int position, T item);

	/**
	 * 删除后移除该行
	 */
	public void refreshDelete(int position) {
		// Removes from the list the caller passed in, since ListBaseAdapter keeps that reference;
		// position must be within the list.
		mList.remove(position);
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.circle_item, parent, false);
		}
		T item = getItem(position);
		((TextView) convertView.findViewById(R.id.circle_item_content_tv)).setText(getText(item));
		// A fresh listener on each bind keeps a recycled row's button tied to its current position
		// and item.
		convertView.findViewById(R.id.circle_item_delete_tv).setOnClickListener(getDeleteListener(position, item));
		return convertView;
	}
}
