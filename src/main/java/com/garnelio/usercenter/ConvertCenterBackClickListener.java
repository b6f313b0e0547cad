/*
 * Handles taps on the convert center screen: either back control closes the activity with a
 * slide-right exit animation, and the convert button opens the user's own conversion screen with
 * the static last coin amount.
 */
package com.garnelio.usercenter;

import android.view.View;

import com.garnelio.main.R;

class ConvertCenterBackClickListener implements View.OnClickListener {

    final ConvertCenterActivity activity;

    ConvertCenterBackClickListener(ConvertCenterActivity convertCenterActivity) {

        activity = convertCenterActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backbtn:
            case R.id.backtitle:
                activity.finish();
                // Called right after finish so that this exit animation is used instead of the
                // default transition.
                activity.overridePendingTransition(0,
                        R.anim.slide_right_out);
                break;
            case R.id.btn_my_convert:
                ConvertMyActivity.start(activity.self,
                        ConvertCenterActivity.lastCoinAmount);
                break;
            default:

                break;
        }
    }
}
