/*
 * Base of the app's activities; goback just finishes the current one.
 */
package com.zentavex.assistant.activity;

import android.support.v4.app.FragmentActivity;

/**
 * 各页面的基类
 */
public class MyBaseActivity extends FragmentActivity {

	/**
	 * 返回上一页
	 */
	protected void goback() {
		finish();
	}
}
