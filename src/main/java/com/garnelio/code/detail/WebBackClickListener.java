/*
 * Finishes the web detail activity when its back button is clicked, returning to the previous
 * screen.
 */
package com.garnelio.code.detail;

import android.view.View;

/**
 * 返回点击事件
 */
class WebBackClickListener implements View.OnClickListener {

	final CodeDetailWebActivity activity;

	WebBackClickListener(CodeDetailWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
