/*
 * A click listener that only dismisses the dialog it receives.
 */
package com.garnelio.weight;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
