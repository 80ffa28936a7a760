/*
 * Shows the given text as a short toast.
 */
package com.zentavex.assistant.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 常用界面工具
 */
public class ZentavexUtil {

	public static void showText(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
