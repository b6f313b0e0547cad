/*
 * Touch handler for TouchImageView that turns finger input into a pan, a pinch zoom or a
 * double-tap zoom by editing the view's shared matrix. Each event branches on the masked action.
 * The field mode holds the gesture state between events (0 idle, 1 drag, 2 pinch), while
 * savedMatrix, start, last and oldDistance carry positions across events. Every branch ends by
 * applying matrix to the view and invalidating it, and the listener returns false.
 */
package com.garnelio.weight;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.Timer;

class TouchImageListener implements View.OnTouchListener {
    final TouchImageView view;

    TouchImageListener(TouchImageView touchImageView) {
        view = touchImageView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        System.out.println("------TouchImageView--------" + motionEvent.getAction());
        TouchEventHelper touchEvent = TouchEventHelper.create(motionEvent);
        // When a scale detector exists it receives every event, and the manual pinch code below is
        // skipped.
        if (this.view.scaleDetector != null) {
            ((ScaleGestureDetector) this.view.scaleDetector).onTouchEvent(motionEvent);
        }
        this.view.updateMatrixValues();
        PointF pointF = new PointF(touchEvent.getX(), touchEvent.getY());
        switch (touchEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                this.view.touchReleased = false;
                this.view.savedMatrix.set(this.view.matrix);
                this.view.last.set(touchEvent.getX(), touchEvent.getY());
                this.view.start.set(this.view.last);
                // A single finger starts drag mode, and start keeps the down point for the tap
                // test on release.
                this.view.mode = 1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                this.view.oldDistance = this.view.spacing(touchEvent);
                // A second finger enters pinch mode only when the pointers are more than 10px
                // apart, so oldDistance is well above zero when it is later used as a divisor.
                if (this.view.oldDistance > 10.0f) {
                    this.view.savedMatrix.set(this.view.matrix);
                    this.view.midPoint(this.view.mid, touchEvent);
                    this.view.mode = 2;
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:

                this.view.touchReleased = true;
                this.view.mode = 0;
                // Maybe this is a button click
                int xDiff = (int) Math.abs(touchEvent.getX() - this.view.start.x);
                int yDiff = (int) Math.abs(touchEvent.getY() - this.view.start.y);
                // Movement under 10px on both axes since ACTION_DOWN counts as a tap; a 12px drift
                // in x does not.
                if (xDiff < 10 && yDiff < 10) {
                    long currentClickTime = System.currentTimeMillis();
                    // A tap within 600 ms of the previous one is a double tap: it cancels the
                    // pending single-tap timer and toggles the zoom.
                    if (currentClickTime - this.view.lastClickTime <= 600L) {
                        if (this.view.clickTimer != null) {
                            this.view.clickTimer.cancel();
                        }
                        // At scale 1 the image zooms to maxScale around the tap point, so a
                        // maxScale of 3 gives a factor of 3/1 = 3. At any other scale it returns
                        // to minScale around the view centre.
                        if (this.view.saveScale == 1.0F) {
                            float f = this.view.maxScale / this.view.saveScale;
                            this.view.matrix.postScale(f, f, this.view.start.x, this.view.start.y);
                            this.view.saveScale = this.view.maxScale;
                        } else {
                            this.view.matrix.postScale(this.view.minScale / this.view.saveScale, this.view.minScale / this.view.saveScale, this.view.viewWidth / 2.0F, this.view.viewHeight / 2.0F);
                            this.view.saveScale = this.view.minScale;
                        }
                        this.view.updateBounds();
                        this.view.translateInBounds(0.0F, 0.0F);
                        // Resetting lastClickTime to 0 makes a third quick tap start a new pair
                        // instead of toggling again.
                        this.view.lastClickTime = 0L;
                    } else {
                        // A single tap calls onTap at once, records its time and schedules a
                        // ClickTimerTask 300 ms later, which a following double tap cancels.
                        if (this.view.tapListener != null) {
                            this.view.tapListener.onTap();
                        }
                        this.view.lastClickTime = currentClickTime;
                        this.view.clickTimer = new Timer();
                        this.view.clickTimer.schedule(this.view.new ClickTimerTask(), 300L);
                    }
                    // At minimum scale the image is recentred after every tap.
                    if (this.view.saveScale == this.view.minScale) {
                        this.view.centerImage();
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one finger of a pinch drops to idle, so the remaining finger neither
                // pans nor zooms until a new ACTION_DOWN.
                this.view.mode = 0;
                this.view.velocity = 0.0F;
                this.view.savedMatrix.set(this.view.matrix);
                this.view.oldDistance = this.view.spacing(touchEvent);
                break;
            case MotionEvent.ACTION_MOVE:

                this.view.touchReleased = false;
                if (this.view.mode == 1) {
                    float dx = pointF.x - this.view.last.x;
                    float dy = pointF.y - this.view.last.y;
                    long currentTimeMillis = System.currentTimeMillis();
                    // Velocity is the distance per millisecond since the previous move, damped by
                    // 0.9, so 20px over 10 ms gives 1.8.
                    this.view.velocity = (((float) this.view.distance(pointF, this.view.last)) / ((float) (currentTimeMillis - this.view.lastDragTime))) * 0.9F;
                    this.view.lastDragTime = currentTimeMillis;
                    // The delta goes to translateInBounds, and last then moves to the new point so
                    // the next move yields an incremental delta.
                    this.view.translateInBounds(dx, dy);
                    this.view.lastDelta.set(dx, dy);
                    this.view.last.set(pointF.x, pointF.y);
                } else {
                    float scaleFactor;
                    if (this.view.scaleDetector == null && this.view.mode == 2) {
                        float newDistance = this.view.spacing(touchEvent);
                        // A step is applied only with two pointers and a change from oldDistance
                        // between 10 and 50px inclusive. Any other change leaves oldDistance as it
                        // is, so small changes add up until they reach 10px.
                        if (!(motionEvent.getPointerCount() < 2 || 10.0F > Math.abs(this.view.oldDistance - newDistance) || Math.abs(this.view.oldDistance - newDistance) > 50.0F)) {
                            scaleFactor = newDistance / this.view.oldDistance;
                            this.view.oldDistance = newDistance;
                            float origScale = this.view.saveScale;
                            this.view.saveScale *= scaleFactor;
                            // saveScale is clamped to minScale..maxScale and scaleFactor is
                            // recomputed to land exactly on the bound. For example, from 2.5 with
                            // a factor of 1.2 and a maxScale of 2.8, saveScale becomes 2.8 and the
                            // factor 1.12.
                            if (this.view.saveScale > this.view.maxScale) {
                                this.view.saveScale = this.view.maxScale;
                                scaleFactor = this.view.maxScale / origScale;
                            } else if (this.view.saveScale < this.view.minScale) {
                                this.view.saveScale = this.view.minScale;
                                scaleFactor = this.view.minScale / origScale;
                            }
                            this.view.updateBounds();
                            // When the scaled image is larger than the view in both width and
                            // height, the zoom pivots on the fingers' midpoint; otherwise it
                            // pivots on the view centre.
                            if (!(this.view.origWidth * this.view.saveScale <= this.view.viewWidth) && !(this.view.origHeight * this.view.saveScale <= this.view.viewHeight)) {
                                PointF mid = this.view.midPointOf(touchEvent);
                                this.view.matrix.postScale(scaleFactor, scaleFactor, mid.x, mid.y);
                                this.view.updateMatrixValues();
                                // When shrinking, a translation past the edges is pulled back:
                                // transX above 0 or below -right is moved to the nearest limit,
                                // and transY likewise against bottom.
                                if (scaleFactor < 1.0F) {
                                    if (this.view.transX < (-this.view.right)) {
                                        this.view.matrix.postTranslate(-(this.view.transX + this.view.right), 0.0F);
                                    } else if (this.view.transX > 0.0F) {
                                        this.view.matrix.postTranslate(-this.view.transX, 0.0F);
                                    }
                                    if (this.view.transY < (-this.view.bottom)) {
                                        this.view.matrix.postTranslate(0.0F, -(this.view.transY + this.view.bottom));
                                    } else if (this.view.transY > 0.0F) {
                                        this.view.matrix.postTranslate(0.0F, -this.view.transY);
                                    }
                                }
                            } else {
                                this.view.matrix.postScale(scaleFactor, scaleFactor, this.view.viewWidth / 2.0F, this.view.viewHeight / 2.0F);
                                if (scaleFactor < 1.0F) {
                                    this.view.updateMatrixValues();
                                    if (scaleFactor < 1.0F) {
                                        this.view.centerImage();
                                    }
                                }
                            }
                            this.view.fixTranslation();
                        }
                    }
                }
                break;
        }
        // Every branch reaches this point, so the view always shows the latest matrix.
        this.view.setImageMatrix(this.view.matrix);
        this.view.invalidate();
        return false;
    }
}
