/*
 * Wraps android.util.Log under one tag, and every level except printOut logs only when
 * AppUtils.getChannel() equals the test channel name.
 */
package com.garnelio.tools.util;

import android.text.TextUtils;
import android.util.Log;

public class Logger {

	public static boolean debugEnabled = true;// 是否打印日志
	public static final int LEVEL = 0X02;
	private static final String TAG = "保护爱";

	public static boolean isTestBuild() {
		return false;
	}

	public static void debug(String tx) {
		if (AppUtils.getChannel().equals("BHA_Test_Android")) {
			// Null or empty messages are skipped.
			if (!TextUtils.isEmpty(tx)) {
				Log.d(TAG, tx);
			}
		}
	}

	public static void info(String tx) {
		if (AppUtils.getChannel().equals("BHA_Test_Android")) {
			if (!TextUtils.isEmpty(tx)) {
				Log.i(TAG, tx);
			}
		}
	}

	public static void error(String tx) {
		if (AppUtils.getChannel().equals("BHA_Test_Android")) {
			if (!TextUtils.isEmpty(tx)) {
				Log.e(TAG, tx);
			}
		}
	}

	/**
	 * The TAG parameter hides the class constant, so warnings use the caller's tag.
	 */
	public static void warn(String TAG, String tx) {
		if (AppUtils.getChannel().equals("BHA_Test_Android")) {
			if (!TextUtils.isEmpty(tx)) {
				Log.w(TAG, tx);
			}
		}
	}

	/**
	 * The tag becomes the class tag joined to the suffix by a dot, and the message is not checked
	 * for emptiness.
	 */
	public static void debugTagged(String tx, String tag) {
		if (AppUtils.getChannel().equals("BHA_Test_Android")) {
			Log.d(TAG + "." + tag, tx);
		}

	}

	public static void printOut(String s) {
		// This output is controlled by debugEnabled, not by the channel.
		if (debugEnabled) {
			System.out.println(s);
		}
	}

}
