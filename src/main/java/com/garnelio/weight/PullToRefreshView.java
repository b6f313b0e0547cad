/*
 * Adapts PullToRefreshBase to list, grid or scroll pages: it registers itself as the base listener
 * and forwards its callbacks to the header and footer listeners, passing this view. The public
 * enabled flag lets another view turn off interception for a gesture.
 */
package com.garnelio.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Pull-to-refresh wrapper of a list, grid or scroll view: pulling down past the header calls the
 * header listener, pulling up past the footer calls the footer listener.
 */
public class PullToRefreshView extends PullToRefreshBase<View> implements
		PullToRefreshBase.OnRefreshListener<View> {

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}

	private OnHeaderRefreshListener headerRefreshListener;
	private OnFooterRefreshListener footerRefreshListener;
	/** Set while a child handles its own swipe; no pull starts then. */
	public boolean enabled;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnRefreshListener(this);
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerRefreshListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		footerRefreshListener = listener;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<View> refreshView) {
		if (headerRefreshListener != null) {
			headerRefreshListener.onHeaderRefresh(this);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<View> refreshView) {
		if (footerRefreshListener != null) {
			footerRefreshListener.onFooterRefresh(this);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// When enabled is true the base method is skipped entirely, so its lastY and isScrolling
		// are not updated for that gesture.
		return !enabled && super.onInterceptTouchEvent(ev);
	}

	public void setHeaderBackground(int color) {
		headerLayout.setBackgroundColor(color);
	}

	/**
	 * First load of the page: shows the header and refreshes as if pulled.
	 */
	public void initHeader() {
		// Does nothing while a refresh runs, because startHeaderRefresh checks refreshing.
		startHeaderRefresh();
	}
}
