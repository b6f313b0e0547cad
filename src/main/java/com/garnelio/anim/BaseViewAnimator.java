package com.garnelio.anim;

import android.view.View;

import com.nineoldandroids.b.a_2;

public abstract class BaseViewAnimator {

    private static final int DEFAULT_DURATION = 700;
	protected long duration = DEFAULT_DURATION;
	public com.nineoldandroids.a.d animator = new com.nineoldandroids.a.d();
	protected abstract void animateView(View view);

	public void start(View view){
        // setPivotCenter runs before the subclass's animateView, which fills the shared animator
        // before animator.a() is called.
        setPivotCenter(view);
		animateView(view);
		animator.a();
	}

    public void setPivotCenter(View target) {
        // Passes half the measured size, e.g. 150 for a 300-wide view; an unmeasured view gives 0.
        a_2.b(target, target.getMeasuredWidth() / 2.0f);
        a_2.c(target, target.getMeasuredHeight() / 2.0f);
    }

	public com.nineoldandroids.a.d getAnimator(){
		return animator;
	}

	public void setDuration(long duration){
		this.duration = duration;
	}
}
