package com.garnelio.weight;

import android.view.MotionEvent;
import android.view.View;

class ScrollTouchListener implements View.OnTouchListener {
    final ScrollViewX scrollView;

    ScrollTouchListener(ScrollViewX scrollViewX) {
        scrollView = scrollViewX;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // When the finger lifts, record the position and start polling to
        // detect when the fling stops.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            this.scrollView.lastScrollY = this.scrollView.getScrollY();
            this.scrollView.postDelayed(this.scrollView.scrollChecker, 100);
        }
        // Returning false lets the scroll view handle the touch as usual.
        return false;
    }
}
