/*
 * Serves as the cancel choice of the save dialog raised by SaveImageLongClickListener, whatever
 * the which argument holds.
 */
package com.garnelio.forum;

import android.content.DialogInterface;

class SaveImageLongClickCancelListener implements DialogInterface.OnClickListener {
	final SaveImageLongClickListener parent;

	SaveImageLongClickCancelListener(SaveImageLongClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only closes the dialog; nothing is saved.
		dialog.dismiss();
	}
}
