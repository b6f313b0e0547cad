/*
 * Converts density-independent values to whole pixels using the context's display density.
 */
package com.garnelio.tools.util;

import android.content.Context;

/**
 * dp to pixel conversion (the formula of SettingStore.dpToPx, for a given context).
 */
public class DensityUtil {

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncation rounds positive values to the nearest pixel: 3dp at density
		// 1.5 is 4.5, which becomes 5.
		return (int) (dpValue * scale + 0.5f);
	}

	public static int dipToPx(Context context, float dpValue) {
		return dip2px(context, dpValue);
	}

	public static int dpToPx(Context context, float dpValue) {
		return dip2px(context, dpValue);
	}
}
