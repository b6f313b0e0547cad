/*
 * Positive-button handler for the delete confirmation dialog; a click hands off to the activity's
 * deleteSelected().
 */
package com.garnelio.code.car;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final UserCarActivity activity; 

    DeleteConfirmListener(UserCarActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
	activity.deleteSelected();
    }
}
