/*
 * Click handler that finishes the confirm lottery activity and swaps its exit for a
 * slide-right-out animation, the same steps as the back button.
 */
package com.garnelio.code;

import android.view.View;

import com.garnelio.main.R;

class CloseClickListener implements View.OnClickListener {
    final ConfirmLotteryActivity activity;

    CloseClickListener(ConfirmLotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(0, R.anim.slide_right_out);
    }
}
