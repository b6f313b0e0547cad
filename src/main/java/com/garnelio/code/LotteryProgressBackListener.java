package com.garnelio.code;

import android.view.View;

import com.garnelio.main.R;

class LotteryProgressBackListener implements View.OnClickListener {
    final CheckLotteryProgressActivity activity;

    LotteryProgressBackListener(CheckLotteryProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
        // Must follow finish to take effect. No enter animation; the screen slides out to the
        // right.
        this.activity.overridePendingTransition(0, R.anim.slide_right_out);
    }
}
