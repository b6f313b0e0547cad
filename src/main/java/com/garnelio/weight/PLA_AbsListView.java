/*
 * Touch drives the scrolling in stages. onInterceptTouchEvent and onTouchEvent switch to
 * TOUCH_MODE_SCROLL after the vertical slop, and each move goes through scrollContentBy to
 * scrollContentTo. That method clamps the position, calls fillViewport, clamps again against
 * getMaxScrollY and reports to the scroll listener. On release, onTouchUp may start a fling on the
 * shared Scroller, which computeScroll then steps through scrollContentTo. A tap hits
 * clickChildAt, which sets the pressed state and posts a PressResetRunnable for the press
 * duration. The adapter observer sets dataChanged and requests layout, leaving subclasses to reset
 * placement in onLayout.
 */
package com.garnelio.weight;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayList;

/**
 * Scrolling adapter view whose items keep fixed places in a content area; the view scrolls over
 * it (scrollY is the content offset). Subclasses place the items and attach the visible ones in
 * fillViewport. This class handles dragging, flinging, item clicks, scroll listener reports and
 * a scrap pool of item views.
 */
public abstract class PLA_AbsListView extends AdapterView<ListAdapter> {

	public interface OnScrollListener {
		int SCROLL_STATE_IDLE = 0;
		int SCROLL_STATE_TOUCH_SCROLL = 1;
		int SCROLL_STATE_FLING = 2;

		void onScrollStateChanged(PLA_AbsListView view, int scrollState);

		void onScroll(PLA_AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
	}

	/**
	 * REST means no gesture, DOWN means a possible tap, and SCROLL means the finger is moving the
	 * content.
	 */
	static final int TOUCH_MODE_REST = -1;
	static final int TOUCH_MODE_DOWN = 0;
	static final int TOUCH_MODE_SCROLL = 3;

	ListAdapter adapter;
	/** Set when the adapter reports a change, until the next layout. */
	boolean dataChanged;
	/**
	 * Set when the scrolling drawing cache is switched on at the start of a scroll, so it is
	 * switched on only once.
	 */
	boolean cachingStarted;
	int touchMode = TOUCH_MODE_REST;
	private OnScrollListener scrollListener;
	private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;
	private final DataSetObserver observer = new AdapterObserver();
	/**
	 * One pool of detached item views per adapter view type, indexed by type.
	 */
	private ArrayList<View>[] scrap;
	/**
	 * Shared by flings and smoothScrollBy; a new touch stops either one.
	 */
	final Scroller scroller;
	private VelocityTracker velocityTracker;
	private final int touchSlop;
	private final int minFlingVelocity;
	private final int maxFlingVelocity;
	/**
	 * downY is the gesture start for the slop test; lastY is the last y already applied to the
	 * scroll.
	 */
	private float downY, lastY;
	private PerformClick performClick;

	public PLA_AbsListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
		setWillNotDraw(false);
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
			// The scrap pools are rebuilt for the new adapter's view types, so views from the old
			// adapter are not reused.
			scrap = new ArrayList[adapter.getViewTypeCount()];
			for (int i = 0; i < scrap.length; i++) {
				scrap[i] = new ArrayList<View>();
			}
		}
		// Subclasses reset all item placement at the layout this requests.
		dataChanged = true;
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		// No item is ever selected.
		return null;
	}

	public void setOnScrollListener(OnScrollListener listener) {
		scrollListener = listener;
	}

	/**
	 * Attaches the item views that lie in the visible part of the content.
	 */
	abstract void fillViewport();

	/** Largest scrollY the content allows. */
	abstract int getMaxScrollY();

	int getMinScrollY() {
		return 0;
	}

	/** Adapter position of the item view child, or -1 for other children. */
	abstract int positionOf(View child);

	View obtainView(int position) {
		int type = adapter.getItemViewType(position);
		View convertView = null;
		// Reuses the most recently scrapped view of the same type; a negative type is never
		// reused.
		if (type >= 0 && !scrap[type].isEmpty()) {
			convertView = scrap[type].remove(scrap[type].size() - 1);
		}
		// The adapter may return convertView or a new view.
		return adapter.getView(position, convertView, this);
	}

	void recycleView(int position, View view) {
		// removeViewInLayout detaches the view without asking for another layout.
		removeViewInLayout(view);
		int type = adapter.getItemViewType(position);
		// Views of a negative or unknown type are not kept.
		if (type >= 0 && type < scrap.length) {
			scrap[type].add(view);
		}
	}

	void scrollContentTo(int y) {
		// The minimum is applied before filling. The maximum is checked only after fillViewport,
		// because filling places more items and getMaxScrollY can stay unbounded until the last
		// one is placed. If the maximum is 500 and 800 is asked, the view scrolls to 800, fills,
		// goes back to 500 and fills again.
		y = Math.max(getMinScrollY(), y);
		scrollTo(0, y);
		fillViewport();
		if (getScrollY() > getMaxScrollY()) {
			// Math.max keeps the minimum when the content is shorter than the view and the maximum
			// is negative.
			scrollTo(0, Math.max(getMinScrollY(), getMaxScrollY()));
			fillViewport();
		}
		invalidate();
		reportScroll();
	}

	public void smoothScrollBy(int distance, int duration) {
		// The scroll state is left alone, so a smooth scroll does not trigger the idle handling in
		// computeScroll.
		scroller.startScroll(0, getScrollY(), 0, distance, duration);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			// Each step goes through scrollContentTo, so the content limits also apply to flings.
			scrollContentTo(scroller.getCurrY());
			postInvalidate();
		} else if (scrollState == OnScrollListener.SCROLL_STATE_FLING) {
			setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
		}
	}

	private void reportScroll() {
		if (scrollListener == null || adapter == null) {
			return;
		}
		// The range covers the lowest and highest attached positions: attached items 4, 5 and 7
		// report first 4 with a count of 4. When no item is attached, this reports 0 and 0.
		int first = Integer.MAX_VALUE;
		int last = -1;
		for (int i = 0; i < getChildCount(); i++) {
			int position = positionOf(getChildAt(i));
			if (position >= 0) {
				first = Math.min(first, position);
				last = Math.max(last, position);
			}
		}
		if (last < 0) {
			scrollListener.onScroll(this, 0, 0, adapter.getCount());
		} else {
			scrollListener.onScroll(this, first, last - first + 1, adapter.getCount());
		}
	}

	void setScrollState(int state) {
		if (state == scrollState) {
			return;
		}
		scrollState = state;
		// Returning to idle posts DrawingCacheResetRunnable; any non-idle state switches the
		// drawing cache on once, if the persistent cache flags allow scrolling caches.
		if (state == OnScrollListener.SCROLL_STATE_IDLE) {
			post(new DrawingCacheResetRunnable(this));
		} else if (!cachingStarted && isScrollingCacheEnabled()) {
			setChildrenDrawnWithCacheEnabled(true);
			setChildrenDrawingCacheEnabled(true);
			cachingStarted = true;
		}
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(this, state);
		}
	}

	private boolean isScrollingCacheEnabled() {
		return (getPersistentDrawingCache() & PERSISTENT_SCROLLING_CACHE) != 0;
	}

	@Override
	protected void setChildrenDrawnWithCacheEnabled(boolean enabled) {
		// Declared again here, so classes in this package can call these protected methods on a
		// PLA_AbsListView.
		super.setChildrenDrawnWithCacheEnabled(enabled);
	}

	@Override
	protected void setChildrenDrawingCacheEnabled(boolean enabled) {
		super.setChildrenDrawingCacheEnabled(enabled);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = lastY = ev.getY();
			// A touch while the Scroller is still running catches the fling and is intercepted at
			// once, so it can never become a click.
			touchMode = scroller.isFinished() ? TOUCH_MODE_DOWN : TOUCH_MODE_SCROLL;
			scroller.forceFinished(true);
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchMode != TOUCH_MODE_SCROLL && Math.abs(ev.getY() - downY) > touchSlop) {
				touchMode = TOUCH_MODE_SCROLL;
				// lastY restarts at the slop point, so the first scroll step does not jump by the
				// slop distance.
				lastY = ev.getY();
				setScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
			}
			break;
		default:
			break;
		}
		return touchMode == TOUCH_MODE_SCROLL;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (velocityTracker == null) {
			// One tracker per gesture; it is recycled at UP or CANCEL.
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = lastY = ev.getY();
			// Keeps SCROLL if the intercept step already chose it for this gesture.
			if (touchMode != TOUCH_MODE_SCROLL) {
				touchMode = TOUCH_MODE_DOWN;
			}
			scroller.forceFinished(true);
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchMode != TOUCH_MODE_SCROLL && Math.abs(ev.getY() - downY) > touchSlop) {
				touchMode = TOUCH_MODE_SCROLL;
				setScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
			}
			if (touchMode == TOUCH_MODE_SCROLL) {
				// A finger moving up by 30 px gives dy +30 and shows content further down.
				scrollContentBy((int) (lastY - ev.getY()));
			}
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			if (touchMode == TOUCH_MODE_SCROLL) {
				// Velocity in pixels per second, capped at the system maximum.
				velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
				// Set before onTouchUp, which subclasses read through touchMode.
				touchMode = TOUCH_MODE_REST;
				// The sign is flipped because an upward fling gives a negative y velocity but must
				// scroll the content down.
				onTouchUp((int) -velocityTracker.getYVelocity());
			} else if (touchMode == TOUCH_MODE_DOWN) {
				clickChildAt((int) ev.getX(), (int) ev.getY());
			}
			velocityTracker.recycle();
			velocityTracker = null;
			break;
		case MotionEvent.ACTION_CANCEL:
			touchMode = TOUCH_MODE_REST;
			// A cancel counts as a release with no speed, so it goes idle or lets a subclass ease
			// back.
			onTouchUp(0);
			velocityTracker.recycle();
			velocityTracker = null;
			break;
		default:
			break;
		}
		return true;
	}

	void scrollContentBy(int dy) {
		scrollContentTo(getScrollY() + dy);
	}

	/**
	 * The finger left the screen after a drag; a fast one flings the content.
	 */
	void onTouchUp(int velocity) {
		if (Math.abs(velocity) > minFlingVelocity) {
			// The fling runs from the minimum to the maximum, which may be Integer.MAX_VALUE while
			// items are still unplaced; scrollContentTo clamps each step.
			scroller.fling(0, getScrollY(), 0, velocity, 0, 0, getMinScrollY(),
					Math.max(getMinScrollY(), getMaxScrollY()));
			setScrollState(OnScrollListener.SCROLL_STATE_FLING);
			invalidate();
		} else {
			setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
		}
	}

	/**
	 * Shows the tapped item pressed for a moment, then reports the click.
	 */
	private void clickChildAt(int x, int y) {
		// Checks the last-added child first. The tap y is shifted into content coordinates: a tap
		// at 100 with scrollY 900 tests content y 1000.
		for (int i = getChildCount() - 1; i >= 0; i--) {
			View child = getChildAt(i);
			int position = positionOf(child);
			if (position >= 0 && child.getLeft() <= x && x < child.getRight()
					&& child.getTop() <= y + getScrollY() && y + getScrollY() < child.getBottom()) {
				// One PerformClick is reused, so a later tap replaces the child and position of a
				// pending click.
				if (performClick == null) {
					performClick = new PerformClick();
				}
				performClick.child = child;
				performClick.position = position;
				child.setPressed(true);
				setPressed(true);
				postDelayed(new PressResetRunnable(this, child, performClick),
						ViewConfiguration.getPressedStateDuration());
				return;
			}
		}
		touchMode = TOUCH_MODE_REST;
	}

	class PerformClick implements Runnable {
		View child;
		int position;

		@Override
		public void run() {
			// The data may change or the view may be recycled during the press delay, so the
			// position must still exist and the child must still be attached.
			if (adapter != null && position < adapter.getCount() && child.getParent() == PLA_AbsListView.this) {
				performItemClick(child, position, adapter.getItemId(position));
			}
		}
	}

	private class AdapterObserver extends DataSetObserver {
		@Override
		public void onChanged() {
			dataChanged = true;
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			// An invalidated data set is handled the same way as a change.
			onChanged();
		}
	}
}
