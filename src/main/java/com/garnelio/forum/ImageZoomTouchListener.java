/*
 * Pinch-zooms an ImageView through its image matrix. The first finger down copies the view's
 * current matrix and records the start point. A second finger more than 10px from the first saves
 * that matrix and the midpoint and switches to zoom mode. Each move in zoom mode rebuilds the
 * matrix from the saved copy, scaled by the ratio of the current to the initial finger distance.
 * Lifting a finger ends the gesture, and the matrix is applied to the view after every event.
 */
package com.garnelio.forum;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

class ImageZoomTouchListener implements View.OnTouchListener{
	final static int MODE_NONE = 0;
	final static int MODE_DRAG = 1;
	final static int MODE_ZOOM = 2;
	final ForumDetailViewPagerFragment.ImageFragment pagerItem;
	Matrix savedMatrix;
	Matrix matrix;
	long downTime;
	PointF startPoint;
	PointF midPoint;
	float oldDist;
	float scale;
	int mode;
	ImageZoomTouchListener(ForumDetailViewPagerFragment.ImageFragment pagerItem){
		 this.pagerItem=pagerItem;
		 this.startPoint = new PointF();
		 this.midPoint = new PointF();
		 this.oldDist = 1f;
		 this.matrix = new Matrix();
		 this.savedMatrix = new Matrix();
		 this.mode = MODE_NONE;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ImageView view = (ImageView) v;
		// The MATRIX scale type is what lets setImageMatrix take effect on the view.
		view.setScaleType(ImageView.ScaleType.MATRIX);
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		//第一个点被按下
		case MotionEvent.ACTION_DOWN:
			matrix.set(view.getImageMatrix());
			savedMatrix.set(matrix);
			this.startPoint.set(event.getX(), event.getY());
			this.mode = MODE_DRAG;

			downTime = System.currentTimeMillis();
			break;
			//非主要点按下
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = spacing(event);
			if (oldDist > 10f) {
				savedMatrix.set(matrix);
				midPoint(midPoint, event);
				this.mode = MODE_ZOOM;
			}
			break;
			//手指放开
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			if (this.mode == MODE_ZOOM) {
				savedMatrix.set(matrix);
			}
			this.mode = MODE_NONE;
			break;
			//触屏点移动
		case MotionEvent.ACTION_MOVE:
			if (this.mode == MODE_DRAG) {

			} else if (this.mode == MODE_ZOOM) {
				float newDist = spacing(event);
				if (newDist > 10f) {
					matrix.set(savedMatrix);
					// Scaling starts from savedMatrix on each move instead of compounding. For
					// example, fingers that began 100px apart and are now 150px apart give a scale
					// of 1.5 around the midpoint.
					scale = newDist / oldDist;
					this.matrix.postScale(scale, scale, midPoint.x, midPoint.y);
				} else {
					scale = 1f;
				}
			}
			break;
		}

		view.setImageMatrix(this.matrix);

		// Returning true keeps this view receiving the rest of the gesture.
		return true;
	}
	
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}
}
