/*
 * Draws the switch from a position between 0 and 1, taken from the drag or from isChecked, and
 * turns touches into either a drag of that position or a click. dragPosition holds the only drag
 * state: it is set once a move passes the touch slop and cleared on up or cancel. A drag applies
 * its result through a posted SwitchCheckRunnable; a tap goes through performClick.
 */
package com.garnelio.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.CheckBox;

/**
 * On/off switch drawn as a rounded track with a round thumb. A tap toggles it; dragging the thumb
 * past the middle and letting go sets that side. Changes reach the OnCheckedChangeListener.
 */
public class SwitchButton extends CheckBox {

	private static final int COLOR_ON = 0xff4cd964;
	private static final int COLOR_OFF = 0xffe5e5e5;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF track = new RectF();
	private final int touchSlop;
	private float downX;
	/** Thumb place from 0 (off) to 1 (on) while dragged, else -1. */
	private float dragPosition = -1;

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		// Asks for 50 by 30 dp unless the measure specs demand otherwise.
		setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
				resolveSize((int) (30 * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float height = getHeight();
		float radius = height / 2;
		float position = dragPosition >= 0 ? dragPosition : (isChecked() ? 1 : 0);
		track.set(0, 0, getWidth(), height);
		paint.setColor(position > 0.5f ? COLOR_ON : COLOR_OFF);
		canvas.drawRoundRect(track, radius, radius, paint);
		paint.setColor(Color.WHITE);
		// The thumb centre runs from radius to width minus radius; width 150, height 90 and
		// position 0.5 put it at 75. Using radius less 2 px leaves a margin inside the track.
		canvas.drawCircle(radius + position * (getWidth() - height), radius, radius - 2, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			if (dragPosition >= 0 || Math.abs(event.getX() - downX) > touchSlop) {
				// Stops a scrolling parent from taking the drag once it has started.
				getParent().requestDisallowInterceptTouchEvent(true);
				float travel = getWidth() - getHeight();
				// Maps the finger to the thumb centre: width 150, height 90 and x 75 give
				// (75-45)/60 = 0.5.
				dragPosition = Math.max(0, Math.min(1, (event.getX() - getHeight() / 2f) / travel));
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (dragPosition >= 0) {
				boolean checked = dragPosition > 0.5f;
				dragPosition = -1;
				post(new SwitchCheckRunnable(this, checked));
				invalidate();
			} else {
				performClick();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			dragPosition = -1;
			invalidate();
			break;
		default:
			break;
		}
		return true;
	}
}
