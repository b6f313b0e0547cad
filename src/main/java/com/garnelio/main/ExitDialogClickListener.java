/*
 * Confirming the exit dialog records an exit entry through logOperation, stores "true" under
 * exit_dialog_show, closes the dialog and finishes the activity held in
 * BaseActivity.currentActivity with a close animation.
 */
package com.garnelio.main;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

/**
 * OnClickListener for the exit app dialog's confirm button.
 */
class ExitDialogClickListener implements View.OnClickListener {

    final BaseActivity activity;
    private final Dialog dialog;

    ExitDialogClickListener(BaseActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.logOperation("BaseActivity", "onKeyDownEvent", "3", "退出程序");
        final SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putString("exit_dialog_show", "true");
        // commit() writes synchronously, so the flag is stored before the activity finishes.
        editor.commit();
        dialog.dismiss();
        BaseActivity.currentActivity.finish();
        BaseActivity.currentActivity.overridePendingTransition(0,
                R.anim.activity_close_exit);
    }
}
