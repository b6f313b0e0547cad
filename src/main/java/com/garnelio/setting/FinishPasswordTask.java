/*
 * Closes the password screen with a slide-right exit, as a Runnable that can be posted.
 */
package com.garnelio.setting;

import com.garnelio.main.R;

class FinishPasswordTask implements Runnable {
	final PasswordActivity activity;

	FinishPasswordTask(PasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
		// This must follow finish() to replace the closing transition; 0 means no enter animation.
		activity.overridePendingTransition(0, R.anim.slide_right_out);
	}
}
