/*
 * Hides the hint image on any touch of the view this listener is attached to.
 */
package com.garnelio.main;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

class HideViewTouchListener implements View.OnTouchListener {
    final MainActivity activity;
    private final ImageView hintView;

    HideViewTouchListener(MainActivity activity, ImageView imageView) {
        this.activity = activity;
        this.hintView = imageView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.hintView.setVisibility(View.GONE);
        // Returning false leaves the event unconsumed, so the touched view still handles it
        // normally.
        return false;
    }
}
