/*
 * Keeps the image's placement in matrix, with saveScale as the zoom factor over the fitted size
 * held in origWidth and origHeight. resetZoom fits and centres the image. updateBounds turns scale
 * and view size into the overhangs right and bottom, and translateInBounds clamps every move
 * against them. TouchImageListener reads and writes these package fields, so after saveScale
 * changes, updateBounds must run before the next translateInBounds.
 */
package com.garnelio.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Image view for the picture pager: the image is fitted to the view, a drag moves it inside its
 * bounds, a pinch or a double tap zooms between minScale and maxScale, and a single tap reaches the
 * TouchEventListener after 300 ms. TouchImageListener handles the touches.
 */
public class TouchImageView extends ImageView {

	public interface TouchEventListener {
		void onSingleTouch();
	}

	interface OnTapListener {
		void onTap();
	}

	Matrix matrix = new Matrix();
	Matrix savedMatrix = new Matrix();
	/** 0 idle, 1 dragging, 2 pinching. */
	int mode;
	PointF last = new PointF();
	PointF start = new PointF();
	PointF mid = new PointF();
	PointF lastDelta = new PointF();
	float oldDistance;
	float minScale = 1f;
	float maxScale = 3f;
	float saveScale = 1f;
	float viewWidth, viewHeight;
	/** Size of the fitted image at scale 1. */
	float origWidth, origHeight;
	float transX, transY;
	/** How far the scaled image overhangs the view to the right and to the bottom. */
	float right, bottom;
	boolean onLeftSide, onRightSide;
	boolean touchReleased;
	float velocity;
	long lastDragTime;
	long lastClickTime;
	Timer clickTimer;
	/** A ScaleGestureDetector when one is used; null leaves pinching to TouchImageListener. */
	Object scaleDetector;
	OnTapListener tapListener;
	private TouchEventListener touchEventListener;
	/**
	 * Reused by every updateMatrixValues call.
	 */
	private final float[] values = new float[9];

	public TouchImageView(Context context) {
		super(context);
		setOnTouchListener(new TouchImageListener(this));
	}

	public void setSingleClick(TouchEventListener listener) {
		touchEventListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);
		// Refits only at minimum scale, so a zoomed image keeps its zoom across measures.
		if (isNormalScale()) {
			resetZoom();
		}
	}

	/**
	 * Fits the whole image into the view, centred, at scale 1.
	 */
	public void resetZoom() {
		Drawable drawable = getDrawable();
		if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
			return;
		}
		// Example: a 1080x1920 view and a 2000x1000 image give scale 0.54, a 1080x540 fit and a
		// translate of 0, 690.
		float scale = Math.min(viewWidth / drawable.getIntrinsicWidth(),
				viewHeight / drawable.getIntrinsicHeight());
		origWidth = scale * drawable.getIntrinsicWidth();
		origHeight = scale * drawable.getIntrinsicHeight();
		matrix.setScale(scale, scale);
		matrix.postTranslate((viewWidth - origWidth) / 2, (viewHeight - origHeight) / 2);
		saveScale = minScale;
		updateBounds();
		// In that example the overhangs are 0 and -1380, so the clamp leaves the centred image in
		// place.
		translateInBounds(0, 0);
		setImageMatrix(matrix);
	}

	/**
	 * Goes on sliding after a drag is released, slower each frame.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		if (touchReleased && mode == 0 && velocity > 0.05f) {
			translateInBounds(lastDelta.x * velocity, lastDelta.y * velocity);
			// Each frame keeps 90% of the velocity; starting from 1, the image moves on 29 frames
			// before velocity drops to 0.05 or below.
			velocity *= 0.9f;
			setImageMatrix(matrix);
		}
		super.onDraw(canvas);
	}

	public boolean isNormalScale() {
		// An exact float comparison, true after resetZoom sets saveScale to minScale.
		return saveScale == minScale;
	}

	void updateMatrixValues() {
		matrix.getValues(values);
		transX = values[Matrix.MTRANS_X];
		transY = values[Matrix.MTRANS_Y];
	}

	void updateBounds() {
		right = origWidth * saveScale - viewWidth;
		bottom = origHeight * saveScale - viewHeight;
	}

	/**
	 * Moves the image by dx, dy but keeps its edges outside the view; a side narrower than the view
	 * stays centred.
	 */
	void translateInBounds(float dx, float dy) {
		updateMatrixValues();
		if (right < 0) {
			dx = -right / 2 - transX;
		} else {
			// transX is kept within [-right, 0]: with right 200, transX -50 and dx -300, the move
			// is cut to -150.
			dx = Math.max(-right - transX, Math.min(-transX, dx));
		}
		if (bottom < 0) {
			// A negative overhang centres that side, whatever dy was.
			dy = -bottom / 2 - transY;
		} else {
			dy = Math.max(-bottom - transY, Math.min(-transY, dy));
		}
		matrix.postTranslate(dx, dy);
		updateMatrixValues();
		// An edge counts as reached within 1 px, and always when the scaled image is less than 1
		// px wider than the view.
		onLeftSide = right < 1 || transX > -1;
		onRightSide = right < 1 || transX < 1 - right;
	}

	void fixTranslation() {
		translateInBounds(0, 0);
	}

	void centerImage() {
		updateMatrixValues();
		// Unlike translateInBounds, this centres both axes even when the image overhangs; right
		// 200 puts transX at -100.
		matrix.postTranslate(-right / 2 - transX, -bottom / 2 - transY);
		updateMatrixValues();
	}

	float spacing(TouchEventHelper event) {
		// Uses pointer indexes 0 and 1, so the event must hold two pointers.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	double distance(PointF p1, PointF p2) {
		float x = p1.x - p2.x;
		float y = p1.y - p2.y;
		return Math.sqrt(x * x + y * y);
	}

	void midPoint(PointF point, TouchEventHelper event) {
		point.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
	}

	PointF midPointOf(TouchEventHelper event) {
		PointF point = new PointF();
		midPoint(point, event);
		return point;
	}

	/**
	 * Runs 300 ms after a tap unless a second tap cancels it first.
	 */
	class ClickTimerTask extends TimerTask {
		@Override
		public void run() {
			if (touchEventListener != null) {
				touchEventListener.onSingleTouch();
			}
		}
	}
}
