package com.zentavex.assistant;

import android.app.Application;

import com.zentavex.assistant.view.User;

/**
 * 应用入口，保存全局状态
 */
public class BaseApplication extends Application {

	private static BaseApplication mInstance;
	private User mUser = new User();

	public static BaseApplication getInstance() {
		return mInstance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mInstance = this;
	}

	/**
	 * 当前用户；登录不在本程序内，uid 为 0
	 */
	public User getUser_2() {
		return mUser;
	}
}
