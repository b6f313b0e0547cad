/*
 * Slides a bar vertically by animating its top margin between two values, as a legacy view
 * Animation updating layout params on each frame. It runs for 300 ms with accelerate-decelerate
 * easing, and fill-after holds the end margin. barView must sit in a RelativeLayout, because
 * applyTransformation casts its params to RelativeLayout.LayoutParams.
 */
package com.garnelio.anim;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

public class ModelfiveBarAnimation extends Animation {

	private View barView;
	private int startMargin;
	private int endMargin;
	private int marginDelta;

	public ModelfiveBarAnimation(Context context, View barView,
			int startMargin, int endMargin) {
		super();
		this.barView = barView;
		this.startMargin = startMargin;
		this.endMargin = endMargin;
		// The delta is fixed at construction; from 0 to 120 px the margin at half time is 60. The
		// AttributeSet constructor sets no bar and leaves every margin at 0.
		this.marginDelta = this.endMargin - this.startMargin;
		setDuration(300);
		setFillAfter(true);
		setInterpolator(new AccelerateDecelerateInterpolator());
	}

	public ModelfiveBarAnimation(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDuration(300);
		setFillAfter(true);
		setInterpolator(new AccelerateDecelerateInterpolator());
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {

			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) barView.getLayoutParams();
			params.topMargin = (int) (startMargin + marginDelta * interpolatedTime);
			barView.setLayoutParams(params);

	}

	@Override
	public boolean willChangeBounds() {
		return true;
	}
}
