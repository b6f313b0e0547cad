// Stand-in for Baidu Mobstat's com.baidu.mobstat.StatService (analytics SDK, not served): page
// visit statistics. Nothing is recorded or sent.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
