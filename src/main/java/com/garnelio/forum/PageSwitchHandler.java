/*
 * Handler callback that, for any message, sets totalCount to 100 and moves detailPager to the page
 * held in replyCount, also recording that page as pagePosition.
 */
package com.garnelio.forum;

import android.os.Handler;
import android.os.Message;

class PageSwitchHandler implements Handler.Callback {
    final ForumDetailActivity activity;

    PageSwitchHandler(final ForumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message arg0) {
        activity.totalCount = 100;
        activity.pagePosition = activity.replyCount;
        activity.detailPager.setCurrentItem(activity.replyCount);
        // Returning true marks the message as handled.
        return true;
    }
}
