package com.garnelio.forum;

import android.content.DialogInterface;

class CancelDialogListener2 implements DialogInterface.OnClickListener {
	final SaveImageClickListener parentListener;
	
	CancelDialogListener2(SaveImageClickListener imageListener){
		this.parentListener =imageListener;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Dismissing is the only effect; nothing is saved.
		dialog.dismiss();
	}
}
