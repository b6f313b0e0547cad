// Stand-in for Umeng's com.umeng.analytics.MobclickAgent (analytics SDK, not served): session and
// page statistics. Nothing is recorded or sent.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	/**
	 * Empty in this stub, whereas Umeng's SDK starts timing a usage session when onResume is
	 * called.
	 */
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onPageStart(String pageName) {
	}

	public static void onPageEnd(String pageName) {
	}
}
