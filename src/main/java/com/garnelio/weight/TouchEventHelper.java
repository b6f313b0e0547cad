/*
 * Wraps a MotionEvent behind a small accessor API. create tries MotionEventWrapper first and falls
 * back to this base class when that fails with VerifyError. In that case only one pointer, index
 * 0, is exposed, and every getter reads the event's primary pointer.
 */
package com.garnelio.weight;

import android.view.MotionEvent;

public class TouchEventHelper {

    public static TouchEventHelper create(MotionEvent event) {

        TouchEventHelper helper = null;
        // VerifyError is thrown if the subclass cannot be verified on this runtime; catching it
        // selects the single-touch path instead of crashing.
        try {
            helper = new MotionEventWrapper(event);
        } catch (VerifyError e) {
            helper = new TouchEventHelper(event);
        }
        return helper;
    }

    protected MotionEvent event;

    protected TouchEventHelper(MotionEvent event) {
        this.event = event;
    }

    public int getAction() {
        return event.getAction();
    }

    public float getX() {
        return event.getX();
    }

    public float getX(int pointerindex) {
        checkPointerIndex(pointerindex);
        return getX();
    }

    public float getY() {
        return event.getY();
    }

    public float getY(int pointerindex) {
        checkPointerIndex(pointerindex);
        return getY();
    }

    public int getPointerCount() {
        return 1;
    }

    public int getPointerId(int pointerIndex) {
        checkPointerIndex(pointerIndex);
        return 0;
    }

    private void checkPointerIndex(int pointerIndex) {
        // Any index above zero throws, while 0 and negative indexes pass.
        if (pointerIndex > 0)
            throw new IllegalArgumentException("Invalid pointer index for Donut/Cupcake");
    }
}
