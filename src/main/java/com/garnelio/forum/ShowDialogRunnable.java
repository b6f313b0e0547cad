/*
 * Runnable whose run shows the dialog it was built with; the stored VideoDetailActivity is never
 * read.
 */
package com.garnelio.forum;

import android.app.Dialog;

class ShowDialogRunnable implements Runnable {
	final VideoDetailActivity activity;
	private final Dialog dialog;
	ShowDialogRunnable(VideoDetailActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void run() {
		dialog.show();
	}
}
