package com.garnelio.anim;

import android.view.View;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.view.ViewHelper;

public abstract class BaseViewAnimator {

    private static final int DEFAULT_DURATION = 700;
	protected long duration = DEFAULT_DURATION;
	public AnimatorSet animator = new AnimatorSet();
	protected abstract void animateView(View view);

	public void start(View view){
        // setPivotCenter runs before the subclass's animateView, which fills the shared animator
        // before animator.start() is called.
        setPivotCenter(view);
		animateView(view);
		animator.start();
	}

    public void setPivotCenter(View target) {
        // Passes half the measured size, e.g. 150 for a 300-wide view; an unmeasured view gives 0.
        ViewHelper.setPivotX(target, target.getMeasuredWidth() / 2.0f);
        ViewHelper.setPivotY(target, target.getMeasuredHeight() / 2.0f);
    }

	public AnimatorSet getAnimator(){
		return animator;
	}

	public void setDuration(long duration){
		this.duration = duration;
	}
}
