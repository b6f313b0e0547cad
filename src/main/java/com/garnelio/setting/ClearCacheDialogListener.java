/*
 * Confirm-button listener for the clear-cache dialog: it shows a wait dialog, then runs the
 * activity's updateTask on a new thread.
 */
package com.garnelio.setting;

import android.content.DialogInterface;

import com.garnelio.weight.WaitDialog;

class ClearCacheDialogListener implements DialogInterface.OnClickListener {

	final SettingActivity activity;

	ClearCacheDialogListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		WaitDialog.show(activity);
		// Each click starts its own thread, so the UI thread is not blocked by the work.
		new Thread(activity.updateTask).start();
	}
}
