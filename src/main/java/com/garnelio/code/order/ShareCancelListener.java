/*
 * Click listener for the share sheet's cancel button. It only dismisses the activity's
 * shareDialog, so no share or red-packet request follows.
 */
package com.garnelio.code.order;

import android.view.View;

/**
 * Cancel button of the share sheet: closes the sheet.
 */
class ShareCancelListener implements View.OnClickListener {
	final CodeOrderSucessActivity activity;

	ShareCancelListener(CodeOrderSucessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareDialog.dismiss();
	}
}
