/*
 * Reverses FenleiHeadAnima, as a legacy view Animation that resizes layout params on each frame.
 * Over 300 ms with accelerate-decelerate easing, the header grows from 0 to 45dp tall while the
 * content view widens by 50dp past its width measured at construction. Fill-after keeps the end
 * state.
 */
package com.garnelio.anim;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.garnelio.tools.util.DensityUtil;

public class FenleiHead_outAnima extends Animation{

	int startHeight ;
	int startWidth;
	int widthShrink;
	private View headView;
	private View contentView;

	public FenleiHead_outAnima(Context context, View headView,
			View contentView) {
		super();
		this.headView = headView;
		this.contentView = contentView;
		
		init(context);
	}

	public FenleiHead_outAnima(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		startHeight = DensityUtil.dipToPx(context, 45.0f) ;
		// startWidth is captured when the animation is built, so the expanded width is 50dp past
		// whatever the content measured then, typically the already-narrowed width.
		startWidth = contentView != null ? contentView.getMeasuredWidth() : 0;
		widthShrink = DensityUtil.dipToPx(context, 50.0f);
		setDuration(300);
		setFillAfter(true);
		setInterpolator(new AccelerateDecelerateInterpolator());
	}
	

	@Override
	public void initialize(int width, int height, int parentWidth,
			int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {

		ViewGroup.LayoutParams param1 = headView.getLayoutParams();
		// The header grows from 0 to startHeight; at 2x density that is 0, 45, then 90 px at times
		// 0, 0.5 and 1.
		param1.height = (int) ( startHeight * interpolatedTime );
		headView.setLayoutParams(param1);
		
		ViewGroup.LayoutParams param2 = contentView.getLayoutParams();
		// At interpolatedTime 1 the width reaches startWidth plus widthShrink, undoing
		// FenleiHeadAnima's 50dp shrink if the two start from matching sizes.
		param2.width = (int) (startWidth + widthShrink * interpolatedTime );
		contentView.setLayoutParams(param2);
	}

	@Override
	public boolean willChangeBounds() {
		return true;
	}
	
}
