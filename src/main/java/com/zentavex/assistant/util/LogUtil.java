/*
 * Writes debug and error log messages under one fixed tag.
 */
package com.zentavex.assistant.util;

import android.util.Log;

/**
 * 日志
 */
public class LogUtil {

	private static final String TAG = "zentavex";

	public static void d(String msg) {
		Log.d(TAG, msg);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}
}
