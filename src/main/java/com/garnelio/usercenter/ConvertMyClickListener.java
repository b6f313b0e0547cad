/*
 * Routes taps on the user's conversion screen: either back control finishes the activity with a
 * slide-right exit animation, and the experience button opens LoveCoinExperienceActivity.
 */
package com.garnelio.usercenter;

import android.view.View;

import com.garnelio.main.R;

class ConvertMyClickListener implements View.OnClickListener {

    final ConvertMyActivity activity;

    ConvertMyClickListener(ConvertMyActivity convertMyActivity) {
        activity = convertMyActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backbtn:
            case R.id.backtitle:
                activity.finish();
                // Must follow finish so that this transition replaces the default exit animation.
                activity.overridePendingTransition(0,
                        R.anim.slide_right_out);
                break;
            case R.id.btn_exp:
                LoveCoinExperienceActivity.start(activity.self);
                break;
            default:
                break;
        }
    }
}
