/*
 * Lists the dialog effects. getAnimator wraps the constant in a new DialogEffect, and its
 * animateView switches on that constant, so each call returns a separate animator object.
 */
package com.garnelio.anim;

import com.garnelio.anim.effect.DialogEffect;

/**
 * The view animations of dialogs and of the shake screen.
 */
public enum Effectstype {
	/** Slides in from above while fading in. */
	Slidefromtop,
	/** Slides down out of sight while fading out. */
	Slideoutbottom,
	/** Lifts the view a little and drops it back, twice. */
	Transymin,
	/** Spins the view three full turns. */
	Rotateimageview,
	/** Spins in while growing from small, like a newspaper thrown in. */
	Newspaper;

	public BaseViewAnimator getAnimator() {
		return new DialogEffect(this);
	}
}
