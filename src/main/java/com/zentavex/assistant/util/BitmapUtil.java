/*
 * Scales a bitmap to a new width, keeping its aspect ratio, with filtering.
 */
package com.zentavex.assistant.util;

import android.graphics.Bitmap;

/**
 * 图片工具
 */
public class BitmapUtil {

	/**
	 * 按宽度等比缩放
	 */
	public static Bitmap zoomImg(Bitmap bm, int newWidth) {
		// Integer math: 400x300 to width 200 gives 300*200/400 = 150; the floor of 1 stops a zero
		// height.
		int newHeight = Math.max(1, bm.getHeight() * newWidth / bm.getWidth());
		return Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
	}
}
