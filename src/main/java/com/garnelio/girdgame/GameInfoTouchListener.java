/*
 * Turns the activity's swipe-back gesture off while a touch on the view is down or moving, and
 * back on for any other action such as up or cancel.
 */
package com.garnelio.girdgame;

import android.view.MotionEvent;
import android.view.View;

class GameInfoTouchListener implements View.OnTouchListener {
    final GridGameInfoActivity activity;

    GameInfoTouchListener(GridGameInfoActivity activity1) {
        activity = activity1;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Swipe-back is off while pressed or moving, on once the touch ends
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
            activity.setSwipeBackEnable(false);
        else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE)
            activity.setSwipeBackEnable(false);
        else
            activity.setSwipeBackEnable(true);
        // Returning false leaves the event unconsumed, so the view still handles it normally.
        return false;
    }
}
