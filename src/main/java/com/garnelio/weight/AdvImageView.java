/*
 * An image view whose height is always tied to its width: the width comes from the parent's
 * measure spec, and the height is set to 0.375 of that width.
 */
package com.garnelio.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AdvImageView extends ImageView {
	public AdvImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AdvImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AdvImageView(Context context) {
		super(context);
	}

	/**
	 * getDefaultSize takes the spec size in AT_MOST or EXACTLY mode. Both sizes then go to the
	 * superclass as EXACTLY, so the ratio holds: an 800 px width gives a 300 px height, truncated
	 * by the int cast.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 寻找MeasureSpec中定义的尺寸，并处理为默认值，不处理模式
		setMeasuredDimension(
				getDefaultSize(0, widthMeasureSpec),
				getDefaultSize(0, heightMeasureSpec));
		// 将宽高比处理为我们预想的值
		int initialWidth = getMeasuredWidth();
		int initialHeight = getMeasuredHeight();
		// 图片等比缩放，填充宽度
		super.onMeasure(MeasureSpec.makeMeasureSpec(initialWidth,
				MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(
				(int) (initialWidth * 0.375), MeasureSpec.EXACTLY));
	}
}
