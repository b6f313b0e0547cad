/*
 * Handler that treats every message alike, whatever its content, by calling show(0) on the
 * VideoPlayActivity's media controller.
 */
package com.garnelio.forum;

import android.os.Handler;
import android.os.Message;

// 控制条显示
class ControllerShowHandler extends Handler {
	final VideoPlayActivity activity;
	ControllerShowHandler(VideoPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.mediaController.show(0);
	}
}
