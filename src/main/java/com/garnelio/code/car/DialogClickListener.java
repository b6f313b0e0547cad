/*
 * Dialog button listener that deletes the selected cart items through the activity without
 * checking which button fired it.
 */
package com.garnelio.code.car;

import android.content.DialogInterface;

class DialogClickListener implements DialogInterface.OnClickListener {
	final UserCarMainActivity activity;

	DialogClickListener(UserCarMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.deleteSelected();
	}
}
