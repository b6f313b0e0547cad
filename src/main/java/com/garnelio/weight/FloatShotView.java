/*
 * Draws a filled circle across the smaller side of the view and lets a drag move the window that
 * holds it. The caller must add the view to the WindowManager and give the same LayoutParams to
 * setParams. After that, each ACTION_MOVE moves the window's position to the finger and pushes the
 * params back with updateViewLayout.
 */
package com.garnelio.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

/**
 * Round floating button kept in its own window; the finger drags the window around the screen.
 */
public class FloatShotView extends View {

	/**
	 * Static, so every instance shares one value, and each constructor rewrites it as 50 dp; at a
	 * density of 2.0 that is 100 px.
	 */
	public static int shotWidth;
	public static int shotHeight;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final WindowManager windowManager;
	private LayoutParams params;

	public FloatShotView(Context context) {
		super(context);
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		shotWidth = (int) (50 * getResources().getDisplayMetrics().density);
		shotHeight = shotWidth;
		paint.setColor(0xccf72789);
	}

	public void setParams(LayoutParams params) {
		this.params = params;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Moves are ignored until setParams has run. Returning true for every action keeps the
		// MOVE events coming after DOWN.
		if (event.getAction() == MotionEvent.ACTION_MOVE && params != null) {
			// Raw coordinates are screen-based, so subtracting half the size puts the finger at
			// the view's centre: with raw x 300 and width 100, params.x becomes 250.
			params.x = (int) event.getRawX() - getWidth() / 2;
			params.y = (int) event.getRawY() - getHeight() / 2;
			windowManager.updateViewLayout(this, params);
		}
		return true;
	}
}
