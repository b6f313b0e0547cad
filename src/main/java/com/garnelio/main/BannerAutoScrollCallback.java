/*
 * Handles a message by moving the activity's banner pager one page forward, wrapping from position
 * 3 back to 0, and sets the activity's stateFlag to true.
 */
package com.garnelio.main;

import android.os.Handler;
import android.os.Message;

class BannerAutoScrollCallback implements Handler.Callback {

    final IndexActivity activity;

    BannerAutoScrollCallback(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        activity.stateFlag = true;
        if (activity.bannerPosition == 3) {
            activity.bannerPager.setCurrentItem(0);
        } else {
            activity.bannerPager.setCurrentItem(activity.bannerPosition + 1);
        }
        return true;
    }
}
