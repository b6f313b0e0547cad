// Stand-in for Umeng's com.umeng.update.UmengUpdateAgent (update SDK, not served): checks for a
// newer app version. No server is asked: each check answers "no update" (status 1) to the listener
// on the main thread, after the caller's current message, as the SDK answers asynchronously.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

	static final int STATUS_NO_UPDATE = 1;

	private static UmengUpdateListener updateListener;

	public static void setUpdateListener(UmengUpdateListener listener) {
		updateListener = listener;
	}

	public static void update(Context context) {
		answerNoUpdate();
	}

	public static void forceUpdate(Context context) {
		answerNoUpdate();
	}

	/** Never reached: the stand-in never reports an update, so there is nothing to show. */
	public static void showUpdateDialog(Context context, UpdateResponse updateInfo) {
	}

	private static void answerNoUpdate() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (updateListener != null) {
					updateListener.onUpdateReturned(STATUS_NO_UPDATE, null);
				}
			}
		});
	}
}
