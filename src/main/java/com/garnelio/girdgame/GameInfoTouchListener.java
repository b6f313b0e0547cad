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
        // false while pressed or moving, true once the touch ends
        if (motionEvent.getAction() == 0)
            activity.setSwipeBackEnable(false);
        else if (motionEvent.getAction() == 2)
            activity.setSwipeBackEnable(false);
        else
            activity.setSwipeBackEnable(true);
        return false;
    }
}
