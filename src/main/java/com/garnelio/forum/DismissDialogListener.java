/*
 * Click listener whose onClick only dismisses the dialog it was built with; the stored
 * VideoDetailActivity is never read.
 */
package com.garnelio.forum;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	final VideoDetailActivity activity;
	private final Dialog dialog;
	DismissDialogListener(VideoDetailActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
