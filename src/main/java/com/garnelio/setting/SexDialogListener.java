/*
 * Turns the sex dialog's item index into a value: item 0 sends 1 to updateSex, and any other item
 * sends 0. The dialog is dismissed either way.
 */
package com.garnelio.setting;

import android.content.DialogInterface;

class SexDialogListener implements DialogInterface.OnClickListener {
	final UserDataActivity activity;

	SexDialogListener(UserDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			activity.updateSex(1);
			dialog.dismiss();
		} else {
			activity.updateSex(0);
			dialog.dismiss();
		}
	}
}
