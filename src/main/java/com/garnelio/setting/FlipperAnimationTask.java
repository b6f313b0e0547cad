/*
 * Moves the password screen's view flipper to its next page with a half-second linear slide: the
 * new page enters from the right while the old one leaves to the left.
 */
package com.garnelio.setting;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.garnelio.main.R;

class FlipperAnimationTask implements Runnable {
	final PasswordActivity activity;

	FlipperAnimationTask(PasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Animation animationIn = AnimationUtils.loadAnimation(activity, R.anim.slide_right_in);
		// The duration and interpolator set in code replace whatever the resources declare, so
		// both halves run in step.
		animationIn.setDuration(500);
		animationIn.setInterpolator(new LinearInterpolator());
		Animation animationOut = AnimationUtils.loadAnimation(activity, R.anim.slide_left_out);
		animationOut.setDuration(500);
		animationOut.setInterpolator(new LinearInterpolator());

		// Both animations are set before showNext() so that this switch uses them.
		activity.flipper.setInAnimation(animationIn);
		activity.flipper.setOutAnimation(animationOut);

		activity.flipper.showNext();
	}
}
