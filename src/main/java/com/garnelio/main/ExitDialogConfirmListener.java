/*
 * Handles the confirm click of a dialog: it logs the action through the activity, opens a web page
 * with bars, stores a flag in the activity's preferences and dismisses the dialog.
 */
package com.garnelio.main;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import com.garnelio.main.web.WebActivity;
import com.garnelio.tools.net.ApiClient;

class ExitDialogConfirmListener implements View.OnClickListener {
    final BaseActivity activity;
    private final Dialog dialog;

    ExitDialogConfirmListener(BaseActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.activity.logOperation("BaseActivity", "onKeyDownEvent", "2", "退入离开页面");
        // The page is opened from the static BaseActivity.currentActivity, with its path appended
        // to ApiClient.weburl.
        WebActivity.startWithBars(BaseActivity.currentActivity, ApiClient.weburl + "special/GameDetial.aspx", "精品推荐", 0, 0);
        SharedPreferences.Editor editor = this.activity.prefs.edit();
        editor.putString("exit_dialog_show", "true");
        // commit() writes synchronously, so the flag is stored before the dialog closes.
        editor.commit();
        this.dialog.dismiss();
    }
}
