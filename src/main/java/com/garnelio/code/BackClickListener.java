/*
 * Closes the confirm lottery screen on a click: it finishes the activity, then plays a slide-right
 * exit animation with no enter animation.
 */
package com.garnelio.code;

import android.view.View;

import com.garnelio.main.R;

class BackClickListener implements View.OnClickListener {
    final ConfirmLotteryActivity activity;

    BackClickListener(ConfirmLotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(0, R.anim.slide_right_out);
    }
}
