package com.zentavex.assistant;

import android.app.Application;

/**
 * 应用入口，保存全局状态
 */
public class BaseApplication extends Application {

	private static BaseApplication mInstance;

	public static BaseApplication getInstance() {
		return mInstance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mInstance = this;
	}
}
