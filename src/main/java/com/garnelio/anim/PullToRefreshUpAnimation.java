/*
 * Scrolls a header into view while the body below it shifts by a pull distance, over 450 ms with
 * decelerating easing and fill-after. Both views must be LinearLayout children. Each frame, the
 * header's top margin goes from minus its height up to 0, and the body's top margin goes from 0 to
 * toY - fromY.
 */
package com.garnelio.anim;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public class PullToRefreshUpAnimation extends Animation {

	private View headerView;
	private View bodyView;
	private int offset;
	private int headerHeight = 0;

	public PullToRefreshUpAnimation(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDuration(450);
		setFillAfter(true);
		setInterpolator(new DecelerateInterpolator());
	}

	public PullToRefreshUpAnimation(Context context, View headerView,
			View bodyView, int fromY, int toY) {
		super();
		this.headerView = headerView;
		this.bodyView = bodyView;
		this.offset = toY - fromY;

		// The header must be measured before construction, because its height is captured once and
		// reused on every frame.
		this.headerHeight = this.headerView.getMeasuredHeight();
		setDuration(450);
		setFillAfter(true);
		setInterpolator(new DecelerateInterpolator());
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {

		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) bodyView.getLayoutParams();
		param.topMargin = (int) (offset * interpolatedTime);
		param.height = Math.abs(offset);

		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerView.getLayoutParams();
		// interpolatedTime - 1 runs from -1 to 0; for an 80 px header the margin is -80 at the
		// start, -60 at 0.25 and 0 at the end.
		params.topMargin = (int) (headerHeight * (interpolatedTime - 1));
		params.height = headerHeight;
		headerView.setLayoutParams(params);

		// The body params are edited before the header is updated but applied after it, so both
		// changes land in the same frame.
		bodyView.setLayoutParams(param);
	}

	@Override
	public boolean willChangeBounds() {
		return true;
	}
}
