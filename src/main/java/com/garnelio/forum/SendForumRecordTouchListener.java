/*
 * Touch listener that turns swipe-back off while a finger is down on the view and back on when it
 * lifts.
 */
package com.garnelio.forum;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class SendForumRecordTouchListener implements OnTouchListener {

    final SendFroumActivity activity;

    SendForumRecordTouchListener(SendFroumActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 手指按下。 
            // Swipe-back is off while the photo row is being scrolled.
            activity.setSwipeBackEnable(false);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Only ACTION_UP turns swipe-back on again; every other action leaves it as it is.
            activity.setSwipeBackEnable(true);
        }
        // Returning false leaves the touch unconsumed, so the view still handles it normally.
        return false;
    }

}
