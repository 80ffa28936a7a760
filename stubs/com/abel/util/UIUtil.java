/*
 * Stand-in for UIUtil of the com.abel helper library, which no registry serves: screen size and
 * dp to pixel conversion, with only the members the app calls.
 */
package com.abel.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class UIUtil {

	public static int dip2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** {width, height} of the display in pixels. */
	public static int[] getDisplaySize(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return new int[] { dm.widthPixels, dm.heightPixels };
	}
}
