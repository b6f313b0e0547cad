/*
 * Click listener for a dialog button. It dismisses the dialog, then opens LoveCoinActivity through
 * its static start method, passing activity.activity and the current coinCount boxed as a Double.
 */
package com.garnelio.forum;

import android.app.Dialog;
import android.view.View;

import com.garnelio.usercenter.LoveCoinActivity;

class RechargeClickListener implements View.OnClickListener {
	final VideoDetailActivity activity;
	private final Dialog dialog;
	RechargeClickListener(VideoDetailActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		LoveCoinActivity.start(activity.activity, Double.valueOf(activity.coinCount));
	}
}
