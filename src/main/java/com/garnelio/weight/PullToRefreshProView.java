/*
 * Adapts PullToRefreshBase to a category page: it registers itself as the base listener and
 * forwards the pull-down and pull-up callbacks to separate header and footer listeners, passing
 * this view. complete() ends a refresh with animation, and reset() ends it at once.
 */
package com.garnelio.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * One category page: a scroll view (child 1) between a pull header and a pull footer, whose
 * listeners get this view.
 */
public class PullToRefreshProView extends PullToRefreshBase<View> implements
		PullToRefreshBase.OnRefreshListener<View> {

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshProView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshProView view);
	}

	private OnHeaderRefreshListener headerRefreshListener;
	private OnFooterRefreshListener footerRefreshListener;

	public PullToRefreshProView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Registering itself here is what links base refreshes to the header and footer listeners
		// that are set later.
		setOnRefreshListener(this);
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerRefreshListener = listener;
	}

	public OnHeaderRefreshListener getOnHeaderRefreshListener() {
		return headerRefreshListener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		footerRefreshListener = listener;
	}

	public OnFooterRefreshListener getOnFooterRefreshListener() {
		return footerRefreshListener;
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

	/**
	 * Ends a header or footer refresh.
	 */
	public void complete() {
		// Both run whichever refresh was active; each clears refreshing, disables interception,
		// scrolls to 0 and posts its own delayed reset.
		onHeaderRefreshComplete();
		onFooterRefreshComplete();
	}

	/**
	 * Jumps back to the rest position at once, header and footer idle.
	 */
	public void reset() {
		refreshing = false;
		// scrollTo jumps with no animation, unlike the ...RefreshComplete methods.
		scrollTo(0, 0);
		headerLayout.setState(ILoadingLayout.State.RESET);
		footerLayout.setState(ILoadingLayout.State.RESET);
	}

	public void setFooterVisible(int visibility) {
		// Takes a View visibility constant and applies it to the footer only.
		footerLayout.setVisibility(visibility);
	}
}
