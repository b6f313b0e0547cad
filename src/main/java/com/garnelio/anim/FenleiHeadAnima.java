/*
 * Collapses a header view and narrows a content view together, as a legacy view Animation that
 * resizes layout params on every frame. Over 300 ms with accelerate-decelerate easing, the header
 * height falls from 45dp to 0 while the content width drops 50dp below its starting measured
 * width. Fill-after keeps the final sizes. FenleiHead_outAnima plays the reverse.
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

public class FenleiHeadAnima extends Animation {
	int startHeight ;
	int startWidth;
	int widthShrink;
	private View headView;
	private View contentView;

	public FenleiHeadAnima(Context context, View headView,
			View contentView) {
		super();
		this.headView = headView;
		this.contentView = contentView;
		
		init(context);
	}

	public FenleiHeadAnima(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		startHeight = DensityUtil.dipToPx(context, 45.0f) ;
		// The width is read once, at construction, so contentView must already be measured. The
		// AttributeSet constructor has no views, so startWidth is 0 there.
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
		// Height runs linearly in eased time from startHeight down to 0; at 2x density startHeight
		// is 90 px, so at interpolatedTime 0.5 the header is 45 px tall.
		param1.height = (int) ( startHeight - startHeight* interpolatedTime );
		headView.setLayoutParams(param1);
		
		ViewGroup.LayoutParams param2 = contentView.getLayoutParams();
		// The width ends widthShrink below startWidth; with startWidth 600 px and widthShrink 100
		// px it goes 600, 550 at half time, then 500.
		param2.width = (int) (startWidth - widthShrink * interpolatedTime );
		contentView.setLayoutParams(param2);
	}

	@Override
	public boolean willChangeBounds() {
		return true;
	}

}
