/*
 * Dialog click listener with an empty onClick; the AppUtils reference it holds goes unused.
 */
package com.garnelio.tools.util;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final AppUtils owner;

	DismissClickListener(AppUtils owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
	}
}
