/*
 * Keeps app-wide state: a static instance set in onCreate, a default User, and the current
 * Subject. getSubject loads the subject lazily from the private "zentavex" preferences through
 * HomeSubjectUtil and falls back to SubjectConfig.SUBJECT_MATH. setSubject updates the cached
 * subject and its stored id together.
 */
package com.zentavex.assistant;

import android.app.Application;

import com.zentavex.assistant.util.HomeSubjectUtil;
import com.zentavex.assistant.view.Subject;
import com.zentavex.assistant.view.User;

/**
 * 应用入口，保存全局状态
 */
public class BaseApplication extends Application {

	private static BaseApplication mInstance;
	private User mUser = new User();
	private Subject mSubject;

	public static BaseApplication getInstance() {
		return mInstance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// getInstance returns null until this line runs.
		mInstance = this;
	}

	/**
	 * 当前用户；登录不在本程序内，uid 为 0
	 */
	public User getCurrentUser() {
		return mUser;
	}

	/**
	 * 应用当前的学科：保存过的学科，否则为高中数学
	 */
	public Subject getSubject() {
		if (mSubject == null) {
			mSubject = HomeSubjectUtil.findSubject(this, getShareIntValues("subject_id"));
		}
		if (mSubject == null) {
			mSubject = SubjectConfig.SUBJECT_MATH;
		}
		return mSubject;
	}

	public void setSubject(Subject subject) {
		mSubject = subject;
		setShareValues("subject_id", subject.getId());
	}

	public void setShareValues(String key, int value) {
		getSharedPreferences("zentavex", MODE_PRIVATE).edit().putInt(key, value).apply();
	}

	public int getShareIntValues(String key) {
		// A key that was never written reads as 0.
		return getSharedPreferences("zentavex", MODE_PRIVATE).getInt(key, 0);
	}
}
