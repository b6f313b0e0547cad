/*
 * Builds the animation of one Effectstype on a view. animateView picks a branch by type and adds
 * the matching ObjectAnimators to the base class's animator. It then sets that animator's duration
 * from the base class's duration field.
 */
package com.garnelio.anim.effect;

import android.view.View;

import com.garnelio.anim.BaseViewAnimator;
import com.garnelio.anim.Effectstype;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * The animation of one Effectstype, played on the view given to start().
 */
public class DialogEffect extends BaseViewAnimator {

	private final Effectstype type;

	public DialogEffect(Effectstype type) {
		this.type = type;
	}

	@Override
	protected void animateView(View view) {
		// Slide distance comes from the screen height, not the view's height. On a 1920-pixel
		// screen the slide covers 960 pixels.
		float height = view.getResources().getDisplayMetrics().heightPixels;
		switch (type) {
		case Slidefromtop:
			getAnimator().playTogether(
					ObjectAnimator.ofFloat(view, "translationY", -height / 2, 0),
					ObjectAnimator.ofFloat(view, "alpha", 0, 1));
			break;
		case Slideoutbottom:
			getAnimator().playTogether(
					ObjectAnimator.ofFloat(view, "translationY", 0, height / 2),
					ObjectAnimator.ofFloat(view, "alpha", 1, 0));
			break;
		case Transymin:
			// The lift is a quarter of the view's own height, upward. A 200-pixel view goes 0,
			// -50, 0, -50, 0.
			float lift = -view.getHeight() / 4f;
			getAnimator().play(ObjectAnimator.ofFloat(view, "translationY", 0, lift, 0, lift, 0));
			break;
		case Rotateimageview:
			getAnimator().play(ObjectAnimator.ofFloat(view, "rotation", 0, 1080));
			break;
		case Newspaper:
			// The rotation runs from 1080 down to 0, which is three turns backward, while the
			// scale grows from 0.1 through 0.5 to full size.
			getAnimator().playTogether(
					ObjectAnimator.ofFloat(view, "rotation", 1080, 720, 360, 0),
					ObjectAnimator.ofFloat(view, "scaleX", 0.1f, 0.5f, 1),
					ObjectAnimator.ofFloat(view, "scaleY", 0.1f, 0.5f, 1),
					ObjectAnimator.ofFloat(view, "alpha", 0, 1));
			break;
		default:
			break;
		}
		// This is set after the switch, so every type, including the default that adds nothing,
		// gets the same duration.
		getAnimator().setDuration(duration);
	}
}
