/*
 * Lays out the header, the inflated child and the footer in a column, hides header and footer
 * behind negative padding, and reveals them by scrolling this view to a negative or positive
 * scrollY. Interception takes a gesture once it passes the touch slop toward an edge the child
 * cannot scroll past. onTouchEvent then maps finger travel to scroll and to the header or footer
 * state. On release an armed state starts the refresh and calls the listener; callers end it with
 * the matching ...RefreshComplete.
 */
package com.garnelio.weight;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Vertical container for one refreshable child T (its first child in XML). A header sits above it
 * and a footer below, both hidden by negative padding. Pulling T down past the header height, or
 * up past the footer height, starts a refresh; the matching ...RefreshComplete scrolls back.
 */
public class PullToRefreshBase<T extends View> extends LinearLayout {

	public interface OnRefreshListener<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/** Finger travel per pixel of scroll while pulling. */
	private static final float OFFSET_RADIO = 2.0f;
	private static final int SCROLL_DURATION = 150;

	LoadingLayout headerLayout;
	LoadingLayout footerLayout;
	/**
	 * Header content height in px: the pull scroll needed to arm a refresh, and the offset kept
	 * while that refresh runs.
	 */
	int headerHeight;
	private int footerHeight;
	T refreshableView;
	private OnRefreshListener<T> refreshListener;
	private boolean pullRefreshEnabled = true;
	private boolean pullLoadEnabled = true;
	/**
	 * Cleared by either ...RefreshComplete; while false, no gesture is intercepted.
	 */
	private boolean interceptEnabled = true;
	/** True while a header or footer refresh runs. */
	public boolean refreshing;
	/** True while the user is pulling this view. */
	public boolean isScrolling;
	/**
	 * Y of the last handled touch; each move measures its travel from here.
	 */
	private float lastY = -1;
	private final int touchSlop;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerLayout = new HeaderLoadingLayout(context);
		footerLayout = new FooterLoadingLayout(context);
		headerLayout.setState(ILoadingLayout.State.RESET);
		// Added in the constructor, before XML children are inflated, so the header takes index 0
		// and the first XML child lands at index 1.
		addView(headerLayout, 0, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		getViewTreeObserver().addOnGlobalLayoutListener(
				new GlobalLayoutListener(this));
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		refreshableView = (T) getChildAt(1);
		addView(footerLayout, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Hides header and footer behind negative padding once they are laid out; tries again on the
	 * next layout while they have no height yet.
	 */
	void refreshLoadingViewsSize() {
		headerHeight = headerLayout.getContentSize();
		footerHeight = footerLayout.getContentSize();
		if (headerHeight == 0) {
			getViewTreeObserver().addOnGlobalLayoutListener(
					new GlobalLayoutListener(this));
		}
		// Example: a 120 px header gives top padding -120, so scrollY -120 shows the header whole
		// and scrollY 0 shows only the child.
		setPadding(getPaddingLeft(), -headerHeight, getPaddingRight(), -footerHeight);
		if (headerLayout.getState() == ILoadingLayout.State.REFRESHING) {
			scrollTo(0, -headerHeight);
		}
	}

	/**
	 * The refreshable view fills exactly this view's height.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (refreshableView != null) {
			// Giving the child the full height keeps header and footer off screen at scrollY 0.
			refreshableView.getLayoutParams().height = h;
			post(new RequestLayoutRunnable(this));
		}
	}

	public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
		this.refreshListener = refreshListener;
	}

	public void setHeaderRefresh(boolean enabled) {
		pullRefreshEnabled = enabled;
	}

	public void setFooterRefresh(boolean enabled) {
		pullLoadEnabled = enabled;
	}

	void setInterceptTouchEventEnabled(boolean enabled) {
		interceptEnabled = enabled;
	}

	private boolean isReadyForPullDown() {
		// canScrollVertically(-1) returns false once the child is at its top.
		return pullRefreshEnabled && !refreshableView.canScrollVertically(-1);
	}

	private boolean isReadyForPullUp() {
		return pullLoadEnabled && !refreshableView.canScrollVertically(1);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!interceptEnabled || refreshableView == null) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			isScrolling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getY() - lastY;
			// Both tests must pass. lastY is reset here so onTouchEvent measures from the
			// interception point, and isScrolling stays true until up or cancel clears it.
			if (Math.abs(deltaY) > touchSlop
					&& ((deltaY > 0 && isReadyForPullDown()) || (deltaY < 0 && isReadyForPullUp()))) {
				lastY = ev.getY();
				isScrolling = true;
			}
			break;
		default:
			break;
		}
		return isScrolling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getY() - lastY;
			lastY = ev.getY();
			// Finger travel is halved: at scrollY 0, a 30 px move down gives (int)(30/2.0) = 15,
			// so scrollY becomes -15 and the header path is taken.
			int scrollY = getScrollY() - (int) (deltaY / OFFSET_RADIO);
			// A move under 2 px rounds to no scroll, so scrollY 0 with a downward move still
			// counts as a header pull.
			if (scrollY < 0 || (scrollY == 0 && deltaY > 0)) {
				if (isReadyForPullDown()) {
					// Pulls are clamped to one view height in each direction.
					pull(headerLayout, Math.max(scrollY, -getHeight()), headerHeight);
				}
			} else if (isReadyForPullUp()) {
				pull(footerLayout, Math.min(scrollY, getHeight()), footerHeight);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			isScrolling = false;
			if (getScrollY() < 0) {
				if (headerLayout.getState() == ILoadingLayout.State.RELEASE_TO_REFRESH) {
					startRefreshing();
				}
				// A started refresh parks the header at -headerHeight; otherwise the view returns
				// to 0.
				smoothScrollTo(headerLayout.getState() == ILoadingLayout.State.REFRESHING
						? -headerHeight : 0, SCROLL_DURATION, 0);
			} else if (getScrollY() > 0) {
				if (footerLayout.getState() == ILoadingLayout.State.RELEASE_TO_REFRESH) {
					startLoading();
				}
				smoothScrollTo(footerLayout.getState() == ILoadingLayout.State.REFRESHING
						? footerHeight : 0, SCROLL_DURATION, 0);
			}
			return true;
		default:
			return true;
		}
	}

	/**
	 * Scrolls to scrollY and shows whether letting go now would refresh.
	 */
	private void pull(LoadingLayout layout, int scrollY, int threshold) {
		scrollTo(0, scrollY);
		if (!refreshing) {
			// With threshold 120, scrollY -130 arms RELEASE_TO_REFRESH and -100 keeps
			// PULL_TO_REFRESH; during a refresh the state is left as it is.
			layout.setState(Math.abs(scrollY) > threshold
					? ILoadingLayout.State.RELEASE_TO_REFRESH
					: ILoadingLayout.State.PULL_TO_REFRESH);
		}
	}

	void smoothScrollTo(int newScrollValue, long duration, long delayMillis) {
		// ObjectAnimator drives the scrollY property through setScrollY, from the current value to
		// newScrollValue.
		ObjectAnimator animator = ObjectAnimator.ofInt(this, "scrollY", newScrollValue);
		animator.setDuration(duration);
		animator.setStartDelay(delayMillis);
		animator.start();
	}

	void startRefreshing() {
		refreshing = true;
		headerLayout.setState(ILoadingLayout.State.REFRESHING);
		if (refreshListener != null) {
			refreshListener.onPullDownToRefresh(this);
		}
	}

	private void startLoading() {
		refreshing = true;
		footerLayout.setState(ILoadingLayout.State.REFRESHING);
		if (refreshListener != null) {
			refreshListener.onPullUpToRefresh(this);
		}
	}

	/**
	 * Shows the header and refreshes as if pulled; does nothing while a refresh runs.
	 */
	public void startHeaderRefresh() {
		if (!refreshing) {
			post(new ScrollRunnable(this, true));
		}
	}

	public void startFooterRefresh() {
		if (!refreshing) {
			// The state is set before the scroll, so the footer slides in already showing a
			// refresh.
			startLoading();
			smoothScrollTo(footerHeight, SCROLL_DURATION, 0);
		}
	}

	public void onHeaderRefreshComplete() {
		refreshing = false;
		setInterceptTouchEventEnabled(false);
		smoothScrollTo(0, SCROLL_DURATION, 0);
		// ResetStateRunnable is posted SCROLL_DURATION later, once the 150 ms scroll back has had
		// its time.
		postDelayed(new ResetStateRunnable(this), SCROLL_DURATION);
	}

	public void onFooterRefreshComplete() {
		refreshing = false;
		setInterceptTouchEventEnabled(false);
		smoothScrollTo(0, SCROLL_DURATION, 0);
		postDelayed(new ResetStateTask(this), SCROLL_DURATION);
	}
}
