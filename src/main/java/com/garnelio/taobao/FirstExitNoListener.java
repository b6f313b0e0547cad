package com.garnelio.taobao;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import com.garnelio.tools.util.AppUtils;

/**
 * "No" of the exit dialog: stays on the screen and stores today's date under "time", so Back
 * needs a second press for the rest of the day instead of the dialog.
 */
class FirstExitNoListener implements View.OnClickListener {
    final TaobaoActivity activity;
    private final Dialog dialog;

    FirstExitNoListener(TaobaoActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences.Editor editor = activity.prefs3.edit();
        editor.putString("time", AppUtils.getCurrentDate());
        editor.commit();
        dialog.dismiss();
    }
}
