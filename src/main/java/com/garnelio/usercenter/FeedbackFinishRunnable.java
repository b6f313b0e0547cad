/*
 * Closes the feedback screen through the callback's activity and plays a slide-right exit
 * animation with no enter animation.
 */
package com.garnelio.usercenter;

import com.garnelio.main.R;

class FeedbackFinishRunnable implements Runnable {
	final FeedbackCallBack callback;
	FeedbackFinishRunnable(FeedbackCallBack callback){
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.activity.finish();
		callback.activity.overridePendingTransition(0, R.anim.slide_right_out);
	}
}
