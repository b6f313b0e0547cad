/*
 * Measures as a normal RelativeLayout, then, if the parent gives an at-most width and the chosen
 * ratio is positive, widens the layout to that fraction of the screen width and measures again
 * with exact sizes. The ratio is picked by comparing the screen's width to its height.
 */
package com.garnelio.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

public class WeightedRelativeLayout extends RelativeLayout {
	private float portraitWidthRatio;//竖屏宽度占比
	private float landscapeWidthRatio;//横屏宽度占比

	

	public WeightedRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WeightedRelativeLayout(Context context) {
		super(context);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		//默认竖屏
        int orientation = 1;
        float widthRatio;
        boolean widthUpdated = false;
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        //当前的像素
        int screenWidth = metrics.widthPixels;
        //如果屏幕的宽小于高判断为横屏
        if (screenWidth < metrics.heightPixels)
        	orientation = 0;
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredHeight = getMeasuredHeight();
        int measuredWidth = getMeasuredWidth();
        //宽高均使用测量结果，mode=EXACTLY
        int adjustedWidthMeasureSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY);
        // The height is fixed to the first pass result, so the second pass changes only the width.
        int adjustedHeightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY);
        //如果是竖屏 就使用 portraitWidthRatio 横屏就用landscapeWidthRatio
        if (orientation == 1)
        	widthRatio = portraitWidthRatio;
        else
        	widthRatio = landscapeWidthRatio;
        //使用限制的模式
        if (mode == MeasureSpec.AT_MOST) {
        	// Only widens, never narrows: with ratio 0.5 on a 1080-pixel screen, a 400-pixel
        	// measurement becomes exactly 540, while 600 is kept; a ratio of zero or less leaves
        	// the first pass.
        	if (widthRatio > 0.0F && measuredWidth < widthRatio * screenWidth) {
        		//具体的宽等于 像素*比例，
        		adjustedWidthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (widthRatio * screenWidth), MeasureSpec.EXACTLY);
        		widthUpdated = true;
        	}
        }
        // Without widening, the first pass measurement stands as the final size.
        if (widthUpdated)
        	super.onMeasure(adjustedWidthMeasureSpec, adjustedHeightMeasureSpec);
        
        
	
	}
	
}
