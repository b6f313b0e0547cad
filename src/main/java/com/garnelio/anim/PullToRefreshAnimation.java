/*
 * Moves a view by animating its top margin from 0 to the difference between two positions, over
 * 450 ms with decelerating easing and fill-after. The view must be a child of a LinearLayout,
 * because its params are cast to LinearLayout.LayoutParams.
 */
package com.garnelio.anim;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public class PullToRefreshAnimation extends Animation {

    private View targetView;
    private int offset;

    public PullToRefreshAnimation(Context context, View targetView, int fromY, int toY) {
        super();
        this.targetView = targetView;
        // Only the difference is kept, so the margin always starts at 0 whatever fromY is; fromY
        // 100 and toY -50 give offset -150.
        this.offset = toY - fromY;
        setDuration(450);
        setFillAfter(true);
        setInterpolator(new DecelerateInterpolator());
    }

    public PullToRefreshAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDuration(450);
        setFillAfter(true);
        setInterpolator(new DecelerateInterpolator());
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) targetView.getLayoutParams();
        param.topMargin = (int) (offset * interpolatedTime);
        // Height is fixed to the travel distance and width to match-parent on every frame; with
        // offset -150 the view is 150 px tall while its margin eases from 0 to -150.
        param.height = Math.abs(offset);
        param.width = LinearLayout.LayoutParams.MATCH_PARENT;
        targetView.setLayoutParams(param);
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
