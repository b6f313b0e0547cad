/*
 * Dialog click listener whose onClick does nothing; the owner it keeps is never read.
 */
package com.garnelio.tools.util;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
	final AppUtils owner;

	ConfirmClickListener(AppUtils owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
