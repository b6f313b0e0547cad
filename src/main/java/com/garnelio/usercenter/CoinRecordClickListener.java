/*
 * Click handler for the coin record screen. The back layout closes the screen with a
 * slide-out-right exit. The earn-coin button opens LoveCoinActivity with the last coin amount and
 * then closes this screen.
 */
package com.garnelio.usercenter;

import android.view.View;

import com.garnelio.main.R;

class CoinRecordClickListener implements View.OnClickListener {
    final CoinRecordActivity activity;

    CoinRecordClickListener(CoinRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backlayout:
                activity.finish();
                activity.overridePendingTransition(0, R.anim.slide_right_out);
                break;
            case R.id.btn_earn_coin:
                LoveCoinActivity.start(activity.self, CoinRecordActivity.lastCoinAmount);
                activity.finish();
                break;
        }
    }
}
