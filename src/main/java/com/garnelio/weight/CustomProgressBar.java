/*
 * Draws a circular progress ring. A full circle is stroked in one color, then an arc in a second
 * color is drawn over it, sweeping clockwise from the top by the progress in degrees. The
 * constructor reads the colors and stroke width once from the CustomProgressBar attributes.
 * setProgress stores the angle and schedules the redraw that onDraw performs.
 */
package com.garnelio.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.garnelio.main.R;

public class CustomProgressBar extends View {
	private Paint paint;
	private int progress;
	private int progressColor;
	private int backgroundColor;
	private int strokeWidth;
	private int animDuration;
	private boolean running = false;

	public CustomProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Load styled attributes.
		final TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.CustomProgressBar, defStyle, 0);
		final int N = a.getIndexCount();
		// Only attributes set on the view are visited. Any that are left out keep a field value of
		// zero (a transparent color, no stroke) rather than the default passed to the getter.
		for (int i = 0; i < N; ++i) {
			int attr = a.getIndex(i);
			switch (attr) {
			case 0:
				progressColor = a.getColor(attr, Color.GREEN);
				break;
			case 1:
				backgroundColor = a.getColor(attr, Color.RED);
				break;
			case 2:
				strokeWidth = a.getDimensionPixelSize(
						attr,
						(int) TypedValue.applyDimension(
								TypedValue.COMPLEX_UNIT_PX, 20, getResources()
										.getDisplayMetrics()));
				break;
			case 3:
				animDuration = a.getInt(attr, 20);
				break;
			}
		}
		a.recycle();

		// Init Paint.
		paint = new Paint();
	}

	public CustomProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomProgressBar(Context context) {
		this(context, null);
	}

	public void setProgress(int progress) {
		// Progress is an angle from 0 to 360. Values above 360 are clamped to 360, and negative
		// values are ignored, leaving the previous progress in place.
		if (progress <= 360 && progress >= 0) {
			this.progress = progress;
			postInvalidate();
		} else if (progress > 360) {
			this.progress = 360;
			postInvalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {

		int halfWidth = getWidth() / 2;
		// The radius is pulled in by half the stroke so the ring's outer edge meets the view edge:
		// a width of 200 and a stroke of 20 give a centre at 100 and a radius of 90. The centre's
		// y also uses halfWidth.
		int radius = halfWidth - strokeWidth / 2;
		paint.setStrokeWidth(strokeWidth);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		RectF oval = new RectF(halfWidth - radius, halfWidth - radius,
				halfWidth + radius, halfWidth + radius);
		paint.setColor(progressColor);
		canvas.drawCircle(halfWidth, halfWidth, radius, paint);
		paint.setColor(backgroundColor);
		// A start angle of -90 is twelve o'clock, so a progress of 90 ends the arc at three
		// o'clock.
		canvas.drawArc(oval, -90, progress, false, paint);
	}

}
