/*
 * Click listener that dismisses the Dialog it was built with. It takes no other action on the
 * BaseActivity it holds, so the screen stays open.
 */
package com.garnelio.main;

import android.app.Dialog;
import android.view.View;

/**
 * Close button of the exit dialog: closes the dialog and leaves the screen as it is.
 */
class DialogDismissListener implements View.OnClickListener {

    final BaseActivity activity;
    private final Dialog dialog;

    DialogDismissListener(BaseActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
