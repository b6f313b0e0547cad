/*
 * A horizontal bar that fills a white rounded rectangle from the left edge. Its length is the
 * progress, taken as a percentage of the view's current width.
 */
package com.garnelio.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CustomUrlImageProgressBar extends View {

	// 当前进度
	private int progress = 0;
	// 画笔
	private Paint paint = new Paint();
	// 进度条宽
	private int barWidth = this.getWidth();

	public CustomUrlImageProgressBar(Context context) {
		super(context);
	}

	public CustomUrlImageProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 进度条宽
	 * 
	 * @param width
	 */
	public void setWidth(int width) {
		barWidth = width;
	}

	/**
	 * 设置进度
	 * 
	 * @param x
	 */
	public void setProgress(int x) {
		progress = x;
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The width is read again from the view on every draw, so a value passed to setWidth is
		// replaced here. Progress 50 on a 300 px view fills 150 px. Progress is not clamped, so
		// 120 gives a rectangle 1.2 times the view width.
		barWidth = this.getWidth();
		float barHeight = this.getHeight();
		float w = barWidth * progress * 0.01f;
		RectF rectF = new RectF(0, 0, w, barHeight);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xFFFFFFFF);
		canvas.drawRoundRect(rectF, 10, 10, paint);
	}

}
