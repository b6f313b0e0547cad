package com.garnelio.taobao;

import android.app.Dialog;
import android.view.View;

/**
 * Close icon of the exit dialog: closes the dialog only.
 */
class FirstExitCloseListener implements View.OnClickListener {
    final TaobaoActivity activity;
    private final Dialog dialog;

    FirstExitCloseListener(TaobaoActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
