/*
 * Main screen: a FragmentTabHost from main_new_layout with a home tab showing HomeNewFragment and
 * a subject tab showing SubjectFragment, added in that order so they sit at indexes 0 and 1.
 */
package com.zentavex.assistant.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;

import com.zentavex.assistant.R;
import com.zentavex.assistant.fragment.HomeNewFragment;
import com.zentavex.assistant.fragment.SubjectFragment;

/**
 * 主页面：第 0 页为首页，第 1 页为学科页
 */
public class MainNewActivity extends MyBaseActivity {

	private FragmentTabHost mTabHost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_new_layout);
		mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// setup must run before any addTab; tab fragments are placed in realtabcontent.
		mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		mTabHost.addTab(mTabHost.newTabSpec("home").setIndicator(getString(R.string.tab_home)),
				HomeNewFragment.class, null);
		mTabHost.addTab(mTabHost.newTabSpec("subject").setIndicator(getString(R.string.tab_subject)),
				SubjectFragment.class, null);
	}

	public FragmentTabHost getTabHost() {
		return mTabHost;
	}
}
