/*
 * Subject tab showing the app's current subject name in a large centered TextView.
 */
package com.zentavex.assistant.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 学科页：显示应用当前的学科
 */
public class SubjectFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView tv = new TextView(getActivity());
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(24);
		mRootView = tv;
		return mRootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		((TextView) mRootView).setText(mApp.getSubject().getName());
	}
}
