/*
 * On any message, cancels a pending refreshTask and reposts it 5 seconds later, so repeated
 * messages keep pushing the refresh back.
 */
package com.garnelio.forum;

import android.os.Handler;
import android.os.Message;

class ForumRefreshHandler implements Handler.Callback {
	final ForumMainActivity activity;

	ForumRefreshHandler(ForumMainActivity activity) {
		this.activity = activity;
	}

	public boolean handleMessage(Message message) {
		this.activity.handler.removeCallbacks(this.activity.refreshTask);
		this.activity.handler.postDelayed(this.activity.refreshTask, 5000L);
		return true;
	}
}
