/*
 * Serves as the cancel choice of the dialog that SaveImageClickListener shows, and ignores which
 * button index was passed.
 */
package com.garnelio.forum;

import android.content.DialogInterface;

class SaveImageClickCancelListener implements DialogInterface.OnClickListener {
	final SaveImageClickListener parentListener;
	
	SaveImageClickCancelListener(SaveImageClickListener imageListener){
		this.parentListener =imageListener;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Dismissing is the only effect; nothing is saved.
		dialog.dismiss();
	}
}
