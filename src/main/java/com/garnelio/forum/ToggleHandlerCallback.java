/*
 * Each message flips the activity's layoutMode: from 1 it sets 0 and calls toggleBars, otherwise
 * it sets 1 and calls hideBars.
 */
package com.garnelio.forum;

import android.os.Handler;
import android.os.Message;

class ToggleHandlerCallback implements Handler.Callback {
	final ForumDetailPicShowActivity activity;

	ToggleHandlerCallback(ForumDetailPicShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (activity.layoutMode == 1) {
			activity.layoutMode = 0;
			activity.toggleBars();
		} else {
			activity.layoutMode = 1;
			activity.hideBars();
		}
		// Returning false lets the Handler's own handleMessage run afterwards.
		return false;
	}
}
