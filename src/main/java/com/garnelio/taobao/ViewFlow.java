package com.garnelio.taobao;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

import com.garnelio.main.R;

/**
 * Horizontal banner flow: one adapter view per page, page p laid out at p times the width. A drag
 * of a third of the width or more moves to the next or previous page, and startAutoScroll moves
 * on by one page every timeSpan ms. Only the current page and its neighbours are kept.
 */
public class ViewFlow extends AdapterView<Adapter> {

	private static final int SNAP_DURATION = 400;

	private Adapter adapter;
	private int currentPosition;
	/** Number of distinct pages the adapter cycles through, shown by the indicator. */
	private int sideBuffer;
	private int timeSpan = 3000;
	private FlowIndicator indicator;
	private final SparseArray<View> pages = new SparseArray<View>();
	private final Scroller scroller;
	private final int touchSlop;
	private float downX, lastX;
	private boolean dragging;
	private final AutoScrollTask autoScrollTask = new AutoScrollTask();

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewFlow);
		sideBuffer = a.getInt(R.styleable.ViewFlow_sidebuffer, 3);
		a.recycle();
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public Adapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		this.adapter = adapter;
		removeAllViewsInLayout();
		pages.clear();
		populate();
	}

	@Override
	public View getSelectedView() {
		return pages.get(currentPosition);
	}

	@Override
	public void setSelection(int position) {
		currentPosition = position;
		populate();
		scrollTo(position * getWidth(), 0);
	}

	public void setmSideBuffer(int sideBuffer) {
		this.sideBuffer = sideBuffer;
	}

	public int getViewsCount() {
		return sideBuffer;
	}

	public void setTimeSpan(int timeSpan) {
		this.timeSpan = timeSpan;
	}

	public void setFlowIndicator(FlowIndicator indicator) {
		this.indicator = indicator;
		indicator.setViewFlow(this);
	}

	public void startAutoScroll() {
		removeCallbacks(autoScrollTask);
		postDelayed(autoScrollTask, timeSpan);
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(autoScrollTask);
		super.onDetachedFromWindow();
	}

	/**
	 * Keeps views for the current page and its neighbours, recycling the one that drops out.
	 */
	private void populate() {
		if (adapter == null) {
			return;
		}
		for (int i = pages.size() - 1; i >= 0; i--) {
			if (Math.abs(pages.keyAt(i) - currentPosition) > 1) {
				removeViewInLayout(pages.valueAt(i));
				pages.removeAt(i);
			}
		}
		for (int p = Math.max(0, currentPosition - 1); p <= currentPosition + 1 && p < adapter.getCount(); p++) {
			if (pages.get(p) == null) {
				View page = adapter.getView(p, null, this);
				pages.put(p, page);
				addViewInLayout(page, -1, generateDefaultLayoutParams(), true);
			}
		}
		requestLayout();
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(width, height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < pages.size(); i++) {
			int left = pages.keyAt(i) * width;
			pages.valueAt(i).layout(left, 0, left + width, b - t);
		}
		if (scroller.isFinished() && !dragging) {
			scrollTo(currentPosition * width, 0);
		}
	}

	@Override
	protected void onScrollChanged(int h, int v, int oldh, int oldv) {
		super.onScrollChanged(h, v, oldh, oldv);
		if (indicator != null) {
			indicator.onScrolled(h, v, oldh, oldv);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = lastX = ev.getX();
			dragging = false;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE
				&& Math.abs(ev.getX() - downX) > touchSlop) {
			dragging = true;
			lastX = ev.getX();
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			scroller.forceFinished(true);
			break;
		case MotionEvent.ACTION_MOVE:
			dragging = true;
			scrollBy((int) (lastX - ev.getX()), 0);
			lastX = ev.getX();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			int offset = getScrollX() - currentPosition * getWidth();
			if (offset > getWidth() / 3) {
				snapToPage(currentPosition + 1);
			} else if (offset < -getWidth() / 3) {
				snapToPage(currentPosition - 1);
			} else {
				snapToPage(currentPosition);
			}
			break;
		default:
			break;
		}
		return true;
	}

	private void snapToPage(int position) {
		if (adapter == null || position < 0 || position >= adapter.getCount()) {
			position = currentPosition;
		}
		boolean switched = position != currentPosition;
		currentPosition = position;
		populate();
		scroller.startScroll(getScrollX(), 0, position * getWidth() - getScrollX(), 0, SNAP_DURATION);
		invalidate();
		if (switched && indicator != null) {
			indicator.onSwitched(pages.get(position), position);
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		}
	}

	/**
	 * Moves on one page every timeSpan ms, unless the user is dragging.
	 */
	private class AutoScrollTask implements Runnable {
		@Override
		public void run() {
			if (!dragging) {
				snapToPage(currentPosition + 1);
			}
			postDelayed(this, timeSpan);
		}
	}
}
