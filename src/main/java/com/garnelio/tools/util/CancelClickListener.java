/*
 * Dialog click listener with an empty onClick; it never reads the stored AppUtils owner.
 */
package com.garnelio.tools.util;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final AppUtils owner;

	CancelClickListener(AppUtils owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface di, int which) {
	}
}
