/*
 * Adapts an Android MotionEvent to TouchEventHelper by passing the pointer count, the pointer ids
 * and each pointer's coordinates straight to the event that the superclass holds.
 */
package com.garnelio.weight;

import android.view.MotionEvent;

public class MotionEventWrapper extends TouchEventHelper {

    protected MotionEventWrapper(MotionEvent event) {
        super(event);
    }

    @Override
    public float getX(int pointerIndex) {
        // pointerIndex is a position among the event's current pointers, from 0 to
        // getPointerCount() - 1, and not a pointer id.
        return event.getX(pointerIndex);
    }

    @Override
    public float getY(int pointerIndex) {

        return event.getY(pointerIndex);
    }

    @Override
    public int getPointerCount() {
        return event.getPointerCount();
    }

    @Override
    public int getPointerId(int pointerIndex) {
        return event.getPointerId(pointerIndex);
    }
}
