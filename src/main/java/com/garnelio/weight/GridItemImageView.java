/*
 * Image view with a fixed aspect ratio: width comes from the parent and height is width divided by
 * the ratio read from the GridItemImage styleable, so ratio 1.5 on a 300 px width gives 200 px.
 */
package com.garnelio.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.garnelio.main.R;

/**
 * 自定义适应图片方案按照比例
 * 
 */
public class GridItemImageView extends ImageView {
	private float ratio = 1f;

	public GridItemImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.GridItemImage, 0, 0);
		ratio = a.getFloat(0, 1f);
		a.recycle();
	}
	
	
	
	/**
	 * This constructor does not read the styleable, so ratio stays at its default of 1 and the
	 * view is square.
	 */
	public GridItemImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public GridItemImageView(Context context) {
		this(context, null);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
				getDefaultSize(0, heightMeasureSpec));
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		super.onMeasure(MeasureSpec.makeMeasureSpec(width,
				MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(
				(int) (width / ratio), MeasureSpec.EXACTLY));
	}

}
