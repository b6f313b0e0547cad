/*
 * Image view whose height is tied to its width: it takes the width the parent offers, ignores the
 * offered height, and measures with an exact height of 70 percent of the width, so a 400 px width
 * gives 280 px.
 */
package com.garnelio.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ForumListImageView extends ImageView {

	public ForumListImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ForumListImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ForumListImageView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
				getDefaultSize(0, heightMeasureSpec));
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		super.onMeasure(MeasureSpec.makeMeasureSpec(width,
				MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(
				(int) (width * 0.7), MeasureSpec.EXACTLY));
	}

}
