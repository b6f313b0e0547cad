/*
 * A pull header is added as a child and laid out just above content y 0, so a negative scrollY
 * shows it. While dragging, the minimum scroll allows a full view height of pull. scrollContentBy
 * halves the movement in that area and moves the header between PULL_TO_REFRESH and
 * RELEASE_TO_REFRESH. On release, onTouchUp either starts refreshing, which holds the scroll at
 * -headerHeight, or eases back to the minimum. A one-shot Timer waits SCROLL_DURATION and then
 * posts a RefreshRunnable on this view's handler. onRefreshComplete clears the hold and scrolls
 * the header out of view.
 */
package com.garnelio.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garnelio.main.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Multi-column list with a pull header above its first row: pulling the top of the list down
 * past the header height and letting go refreshes; onRefreshComplete hides the header again.
 */
public class MultiColumnPullToRefreshListView extends MultiColumnListView {

	public interface OnPullRefreshListener {
		void onRefresh();
	}

	/**
	 * In milliseconds; used for every header scroll and for the delay before the refresh runs.
	 */
	private static final int SCROLL_DURATION = 200;

	private final LoadingLayout header;
	/**
	 * Measured again on each layout, before the base layout fills items.
	 */
	private int headerHeight;
	/**
	 * True from startRefreshing until onRefreshComplete; while true, the minimum scroll is
	 * -headerHeight, which keeps the header in view.
	 */
	private boolean refreshing;
	private String refreshingText;
	private OnPullRefreshListener pullRefreshListener;

	public MultiColumnPullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = new HeaderLoadingLayout(context);
		// Moving from NONE to RESET runs the header's reset hook once.
		header.setState(ILoadingLayout.State.RESET);
		addViewInLayout(header, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT), true);
	}

	public void setOnRefreshListener(OnPullRefreshListener listener) {
		pullRefreshListener = listener;
	}

	public void setTextRefreshing(String text) {
		refreshingText = text;
	}

	/**
	 * The header sits just above the content, in view when scrollY is negative.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		header.measure(MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headerHeight = header.getMeasuredHeight();
		// headerHeight is set before super.onLayout, so it is valid for any scroll clamping during
		// the fill.
		header.layout(0, -headerHeight, r - l, 0);
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	int getMinScrollY() {
		// While a finger drags, the pull may reach a full view height: with a height of 1000,
		// scrollY can reach -1000.
		if (touchMode == TOUCH_MODE_SCROLL) {
			return -getHeight();
		}
		return refreshing ? -headerHeight : 0;
	}

	@Override
	void scrollContentBy(int dy) {
		// Movement is halved once in the header area, or when pulling down from the top: a 40 px
		// pull gives -20. Integer division rounds toward zero.
		if (getScrollY() < 0 || (getScrollY() == 0 && dy < 0)) {
			dy /= 2;
		}
		super.scrollContentBy(dy);
		if (!refreshing && getScrollY() < 0) {
			// With headerHeight 120, scrollY -130 means release and -100 means pull. During a
			// refresh the header keeps its REFRESHING state.
			header.setState(-getScrollY() > headerHeight ? ILoadingLayout.State.RELEASE_TO_REFRESH
					: ILoadingLayout.State.PULL_TO_REFRESH);
		}
	}

	@Override
	void onTouchUp(int velocity) {
		// The base class already set touchMode to REST before this call, so getMinScrollY here
		// returns the resting limit, not -getHeight().
		if (getScrollY() >= 0) {
			super.onTouchUp(velocity);
			return;
		}
		if (!refreshing && header.getState() == ILoadingLayout.State.RELEASE_TO_REFRESH) {
			startRefreshing();
			// A new Timer for each release; RefreshTask cancels it after its single run.
			Timer timer = new Timer();
			timer.schedule(new RefreshTask(timer), SCROLL_DURATION);
		} else {
			if (!refreshing) {
				header.setState(ILoadingLayout.State.RESET);
			}
			// Scrolls back to 0, or to -headerHeight while a refresh is running.
			smoothScrollBy(getMinScrollY() - getScrollY(), SCROLL_DURATION);
		}
		setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
	}

	/**
	 * Shows the header in its refreshing state; the caller does the loading.
	 */
	public void startRefreshing() {
		refreshing = true;
		header.setState(ILoadingLayout.State.REFRESHING);
		if (refreshingText != null) {
			((TextView) header.findViewById(R.id.pull_to_refresh_header_hint_textview)).setText(refreshingText);
		}
		// This ends at -headerHeight from any start: from -200 with a 120 px header it moves by
		// 80. It can also be called with no drag.
		smoothScrollBy(-headerHeight - getScrollY(), SCROLL_DURATION);
	}

	void refresh() {
		// Nothing happens when no listener is set.
		if (pullRefreshListener != null) {
			pullRefreshListener.onRefresh();
		}
	}

	public void onRefreshComplete() {
		refreshing = false;
		header.setState(ILoadingLayout.State.RESET);
		// Scrolls only if the header is still in view; a user who has scrolled down into the
		// content is left there.
		if (getScrollY() < 0) {
			smoothScrollBy(-getScrollY(), SCROLL_DURATION);
		}
	}

	public void onLoadMoreComplete() {
		// Sets loadingMoreComplete back to true, so the next load-more can start.
		loadingMoreComplete = true;
	}

	/**
	 * Waits for the header to settle on the timer thread, then refreshes on the UI thread.
	 */
	class RefreshTask extends TimerTask {
		final MultiColumnPullToRefreshListView listView = MultiColumnPullToRefreshListView.this;
		private final Timer timer;

		RefreshTask(Timer timer) {
			this.timer = timer;
		}

		@Override
		public void run() {
			// Cancelling inside run lets the Timer thread end after this one task.
			timer.cancel();
			// View.post moves the work to the UI thread, where touching views is allowed.
			post(new RefreshRunnable(this));
		}
	}
}
