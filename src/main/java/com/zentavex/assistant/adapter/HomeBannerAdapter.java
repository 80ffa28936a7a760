/*
 * Endless banner adapter: it reports a huge count and maps each position onto the banner list, so
 * the view can keep scrolling in one direction.
 */
package com.zentavex.assistant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zentavex.assistant.view.Banner;

import java.util.List;

/**
 * 首页 banner：位置可以远远超过列表长度，按列表长度取模对应到 banner，便于循环滑动
 */
public class HomeBannerAdapter extends BaseAdapter {

	private Context mContext;
	private List<Banner> mBanners;

	public HomeBannerAdapter(Context context, List<Banner> banners) {
		mContext = context;
		mBanners = banners;
	}

	@Override
	public int getCount() {
		// The count is fixed, so the list's own size never reaches the view.
		return Integer.MAX_VALUE;
	}

	@Override
	public Banner getItem(int position) {
		// Modulo wraps the position: with 3 banners, position 7 gives 7 % 3 = 1, the second
		// banner; an empty list makes this divide by zero.
		return mBanners.get(position % mBanners.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView iv = convertView == null ? new ImageView(mContext) : (ImageView) convertView;
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		iv.setImageResource(getItem(position).imageId);
		return iv;
	}
}
