package com.garnelio.taobao;

import android.content.SharedPreferences;
import android.view.View;

import com.garnelio.main.R;
import com.garnelio.tools.util.AppUtils;

/**
 * "Yes" of the exit dialog: stores today's date under "time" and closes the screen, which also
 * closes the dialog.
 */
class FirstExitYesListener implements View.OnClickListener {
    final TaobaoActivity activity;

    FirstExitYesListener(TaobaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences.Editor editor = activity.prefs3.edit();
        editor.putString("time", AppUtils.getCurrentDate());
        editor.commit();
        activity.finish();
        activity.overridePendingTransition(0, R.anim.activity_close_exit);
    }
}
