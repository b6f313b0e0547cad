/*
 * A TextView with a line through its text. After the normal text is drawn, the divider drawable is
 * stretched across the full width as a band one dp high, starting at the vertical middle. Each
 * constructor loads the drawable and converts 1 dp to pixels, so the line's thickness follows
 * screen density.
 */
package com.garnelio.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garnelio.main.R;
import com.garnelio.tools.util.DensityUtil;

/**
 * 自定义TextView，在TextView中添加中间的划线
 * 
 *
 */
public class DeleteTextView extends TextView {

	// 分割线
	private Drawable divider;
	// 分割线高度
	private int dividerHeight = 1;

	public DeleteTextView(Context context) {
		super(context);
		divider = context.getResources().getDrawable(R.drawable.divider);
		dividerHeight = DensityUtil.dip2px(context, 1f);
	}

	public DeleteTextView(Context c, AttributeSet attrs) {
		super(c, attrs);
		divider = c.getResources().getDrawable(R.drawable.divider);
		dividerHeight = DensityUtil.dip2px(c, 1f);
	}

	public DeleteTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		divider = context.getResources().getDrawable(R.drawable.divider);
		dividerHeight = DensityUtil.dip2px(context, 1f);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();
		// The band's top sits at half the measured height: a 40 px tall view with a dividerHeight
		// of 2 gets bounds from y 20 to 22.
		divider.setBounds(0, getMeasuredHeight() / 2, getMeasuredWidth(),
				getMeasuredHeight() / 2 + dividerHeight);
		divider.draw(canvas);
		canvas.restore();
	}
}
