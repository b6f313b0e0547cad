/*
 * A horizontal pager that places its children side by side, each as large as the layout, and moves
 * between them by scrolling its own content. onInterceptTouchEvent claims a gesture once the
 * finger moves sideways past the touch slop. onTouchEvent then scrolls with the finger and, on
 * release, picks a page from the fling velocity or the nearest position. Snaps run through a
 * Scroller that computeScroll advances each frame. currentScreen holds the page index used by
 * onMeasure and the snap methods.
 */
package com.garnelio.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.garnelio.tools.util.Logger;

public class DuideScrollLayout extends ViewGroup {

	private static final String TAG = "ScrollLayout";

	private Scroller scroller;

	private VelocityTracker velocityTracker;

	private int currentScreen;

	private float lastTouchX;

	private static final int TOUCH_STATE_REST = 0;
	private static final int TOUCH_STATE_SCROLLING = 1;

	/**
	 * A fling speed in px per second, matching computeCurrentVelocity(1000). Above it, a release
	 * turns the page instead of snapping to the nearest one.
	 */
	private static final int SNAP_VELOCITY = 600;

	private int touchSlop;

	private OnEdgeListener edgeListener;

	public DuideScrollLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		scroller = new Scroller(context);
		// defaultScreen is declared below the constructor, but field initializers run before this
		// body, so it is 0 here.
		currentScreen = defaultScreen;
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	public DuideScrollLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private int defaultScreen = 0;
	private int isScrolling = TOUCH_STATE_REST;

	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Children are placed on every layout pass. Each visible child starts where the
		// previous ended, and GONE children take no space.
		int childLeft = 0;
		final int childCount = getChildCount();

		for (int i = 0; i < childCount; i++) {
			final View childView = getChildAt(i);
			if (childView.getVisibility() != View.GONE) {
				final int childWidth = childView.getMeasuredWidth();
				childView.layout(childLeft, 0, childLeft + childWidth,
						childView.getMeasuredHeight());
				childLeft += childWidth;
			}
		}
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Log.e(TAG, "onMeasure");
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Both specs must be EXACTLY because every child is measured with these same specs. Each
		// page is then exactly as large as the layout, and page n starts at x = n * width.
		final int width = MeasureSpec.getSize(widthMeasureSpec);
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		if (widthMode != MeasureSpec.EXACTLY) {
			throw new IllegalStateException(
					"ScrollLayout only canmCurScreen run at EXACTLY mode!");
		}

		final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		if (heightMode != MeasureSpec.EXACTLY) {
			throw new IllegalStateException(
					"ScrollLayout only can run at EXACTLY mode!");
		}

		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);

		}

		// This realigns the scroll to the current page after every measure, so the same page stays
		// in view after a size change.
		scrollTo(currentScreen * width, 0);
	}

	public void snapToDestination() {
		final int screenWidth = getWidth();
		// Rounds to the nearest page: a width of 480 and a scrollX of 700 give (700 + 240) / 480 =
		// 1.
		final int destScreen = (getScrollX() + screenWidth / 2) / screenWidth;
		snapToScreen(destScreen);
	}

	public void snapToScreen(int whichScreen) {

		// Clamped to a valid child index. With no children, min gives -1 and max lifts it to 0.
		whichScreen = Math.max(0,
				Math.min(whichScreen, getChildCount() - 1));
		if (getScrollX() != (whichScreen * getWidth())) {
			final int delta = whichScreen * getWidth() - getScrollX();
			// The duration is twice the distance in ms, so 480 px takes 960 ms. currentScreen
			// changes at once, before the animation ends; if the view is already aligned, nothing
			// changes.
			scroller.startScroll(getScrollX(), 0, delta, 0,
					Math.abs(delta) * 2);
			currentScreen = whichScreen;
			invalidate();
		}
	}

	public void setToScreen(int whichScreen) {
		whichScreen = Math.max(0,
				Math.min(whichScreen, getChildCount() - 1));
		currentScreen = whichScreen;
		// Jumps straight to the page with no animation.
		scrollTo(whichScreen * getWidth(), 0);
	}

	public int getCurScreen() {
		return currentScreen;
	}

	@Override
	public void computeScroll() {
		// While the Scroller runs, each frame scrolls to its current position and posts another
		// redraw. This keeps the animation going until computeScrollOffset returns false.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);

		final int action = event.getAction();
		final float x = event.getX();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			Log.e(TAG, "event down!");

			// A touch during a snap stops the page where it is, and the next release snaps from
			// that position.
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastTouchX = x;
			break;

		case MotionEvent.ACTION_MOVE:
			// Content follows the finger with no bounds: a finger moving 20 px left gives a deltaX
			// of 20. Pages can be dragged past the first or last until release.
			int deltaX = (int) (lastTouchX - x);
			lastTouchX = x;

			scrollBy(deltaX, 0);
			break;

		case MotionEvent.ACTION_UP:
			Log.e(TAG, "event : up");
			final VelocityTracker velocityTracker = this.velocityTracker;
			velocityTracker.computeCurrentVelocity(1000);
			int velocityX = (int) velocityTracker.getXVelocity();
			Log.e(TAG, "velocityX:" + velocityX);
			// A positive velocity is a rightward fling, which goes to the previous page; a
			// leftward one goes to the next. A leftward fling on the last page snaps back and
			// notifies edgeListener. A slow release, or a fling toward a page that doesn't exist,
			// snaps to the nearest page.
			if (velocityX > SNAP_VELOCITY && currentScreen > 0) {
				Logger.debug("向左滑动");
				snapToScreen(currentScreen - 1);
			} else if (velocityX < -SNAP_VELOCITY
					&& currentScreen < getChildCount() - 1) {
				Logger.debug("向右滑动");
				snapToScreen(currentScreen + 1);
			}else if(velocityX < -SNAP_VELOCITY && (currentScreen == getChildCount() - 1)){
				Logger.debug("滑动到头了");
				snapToDestination();
				if(edgeListener != null ){
					edgeListener.onEdgeReached();
				}
			} else {
				snapToDestination();
			}

			// The tracker is released after each gesture and obtained again on the next event.
			if (this.velocityTracker != null) {
				this.velocityTracker.recycle();
				this.velocityTracker = null;
			}
			isScrolling = TOUCH_STATE_REST;
			break;

		case MotionEvent.ACTION_CANCEL:
			isScrolling = TOUCH_STATE_REST;
			break;

		}

		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {

		Log.e(TAG, "onInterceptTouchEvent-slop:" + touchSlop);

		final int action = event.getAction();
		// Once a horizontal drag is claimed, the remaining moves go straight to onTouchEvent.
		if ((action == MotionEvent.ACTION_MOVE)
				&& (isScrolling == TOUCH_STATE_SCROLLING)) {
			return true;
		}

		final float x = event.getX();

		switch (action) {

		case MotionEvent.ACTION_DOWN:
			lastTouchX = x;

			// A touch that lands while a snap is still animating is intercepted at once, so the
			// page can be caught mid-move.
			if (!scroller.isFinished()) {
				isScrolling = TOUCH_STATE_SCROLLING;
			} else {
				isScrolling = TOUCH_STATE_REST;
			}
			break;

		case MotionEvent.ACTION_MOVE:
			int deltaX = (int) Math.abs(lastTouchX - x);
			// Only horizontal movement beyond the system touch slop claims the gesture, so
			// vertical drags stay with the children.
			if (deltaX > touchSlop) {
				isScrolling = TOUCH_STATE_SCROLLING;
			}
			break;

		case MotionEvent.ACTION_CANCEL:

		case MotionEvent.ACTION_UP:
			isScrolling = TOUCH_STATE_REST;
			break;
		}

		return isScrolling != TOUCH_STATE_REST;
	}

	/**
	 * 屏幕改变时的监听
	 */
	public interface OnScreenChangedListener {
		void onScreenChanged(int currentIndex);
	}

	/**
	 * 到达边界时的监听
	 *
	 */
	public interface OnEdgeListener{
		void onEdgeReached();
	}

	public void setOnEdgeListener(OnEdgeListener listener){
		this.edgeListener = listener;
	}
}
