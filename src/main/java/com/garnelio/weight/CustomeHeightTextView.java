/*
 * A TextView that ignores the height its parent offers and always measures to a fixed dp height,
 * with the width taken from the parent's spec. The inflated flag ties two of its methods together.
 * onFinishInflate switches it on once, and from then on every requestLayout first lays the view
 * out at a fixed rectangle and then makes the usual request. The remaining overrides print their
 * arguments and pass them through unchanged.
 */
package com.garnelio.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garnelio.tools.util.DensityUtil;

/**
 * 特定高度的自定义TextView
 * 
 *
 */
public class CustomeHeightTextView extends TextView {

	/**
	 * Kept for the dp-to-pixel conversion in onMeasure, which needs it on every measure pass.
	 */
	Context context;
	/**
	 * Nothing resets this after it becomes true, so every requestLayout for the rest of the view's
	 * life takes the forced-layout path.
	 */
	private boolean inflated = false;
	/**
	 * Every constructor stores the context, so onMeasure can convert dp whichever way the view was
	 * created.
	 */
	public CustomeHeightTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public CustomeHeightTextView(Context context) {
		super(context);
		this.context = context;
	}

	public CustomeHeightTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	/**
	 * Every lifecycle override below logs to stdout and then defers to TextView.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		System.out.println("----onlayout----" + changed + ":" + left + ":" + top
				+ ":" + right + ":" + bottom);
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	public boolean onPreDraw() {
		System.out.println("----onpredraw----");
		return super.onPreDraw();
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		System.out.println("----onscrollchanged----" + l + ":" + t + ":" + oldl
				+ ":" + oldt);
		super.onScrollChanged(l, t, oldl, oldt);
	}

	@Override
	protected void onFinishInflate() {
		// This is set before super, so only layout requests made after inflation take the forced
		// layout path.
		inflated = true;
		System.out.println("----onfinishinflate----");
		super.onFinishInflate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		System.out.println("----onsizechanged----" + w + ":" + h + ":" + oldw
				+ ":" + oldh);
		super.onSizeChanged(w, h, oldw, oldh);

	}

	@Override
	public void requestLayout() {
		System.out.println("----requestlayout----");
		// During inflation inflated is false, so the forced layout call is skipped until
		// onFinishInflate has run.
		if (inflated)
			layout(0, 0, 0, 132); // force resizing
		// The normal request still follows the forced layout, so a full measure and layout pass
		// runs afterwards.
		super.requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int measureWidth, measuredHeight; // 存储所设置的高度信息
		// The spec's size is taken in any mode, so AT_MOST counts as exact, and an UNSPECIFIED
		// spec of size 0 gives a width of 0.
		measureWidth = MeasureSpec.getSize(widthMeasureSpec);
		// The height is always 44 dp in pixels, whatever the incoming height spec.
		measuredHeight = DensityUtil.dip2px(context, 44f); // 强制改变视图的大小

		// super.onMeasure sets the measured dimension again and its values win. The EXACTLY height
		// spec makes TextView keep the forced height, but its width can still come out narrower
		// than measureWidth under an AT_MOST spec.
		setMeasuredDimension(measureWidth, measuredHeight);
		int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
				measuredHeight, MeasureSpec.EXACTLY);
		// Always call super method with (width, height)

		super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);

	}

}
