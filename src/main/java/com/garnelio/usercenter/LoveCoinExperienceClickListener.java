/*
 * Click handler for the experience screen. The back layout finishes the activity with a
 * slide-out-right exit. The rlayout_dianle row calls DianleOfferLauncher.launch, the rlayout_youmi
 * row calls yetffbot on the Adsbcfght instance, and other view ids are ignored.
 */
package com.garnelio.usercenter;

import android.view.View;

import com.garnelio.main.R;
import com.baohulove.DianleOfferLauncher;
import com.care.love.os.Adsbcfght;

class LoveCoinExperienceClickListener implements View.OnClickListener {
    final LoveCoinExperienceActivity activity;

    LoveCoinExperienceClickListener(LoveCoinExperienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.backlayout:
                activity.finish();
                activity.overridePendingTransition(0, R.anim.slide_right_out);
                break;
            case R.id.rlayout_dianle:
                DianleOfferLauncher.launch(activity);
                break;
            case R.id.rlayout_youmi:
                Adsbcfght.getInstance(activity).yetffbot();
                break;
        }
    }
}
