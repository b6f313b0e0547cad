/*
 * Drives paging of the private message list in two steps. onScroll notes when the last item is in
 * view, and onScrollStateChanged calls the activity's loadMessages once the list comes to rest.
 */
package com.garnelio.letter;

import android.widget.AbsListView;

/**
 * Asks for new letters when a scroll comes to rest at the bottom of the inbox.
 */
class MessageScrollListener implements AbsListView.OnScrollListener {

	final UserMyPriMsgActivity activity;
	/**
	 * Set by onScroll and consumed by onScrollStateChanged; a load happens only when both
	 * conditions meet.
	 */
	boolean reachedBottom;

	MessageScrollListener(final UserMyPriMsgActivity activity) {
		this.activity = activity;
		this.reachedBottom = false;
	}

	@Override
	public void onScrollStateChanged(final AbsListView view, final int scrollState) {
		if (this.reachedBottom && scrollState == SCROLL_STATE_IDLE) {
			// Cleared before loading so one stop at the bottom triggers exactly one loadMessages
			// call.
			this.reachedBottom = false;
			this.activity.loadMessages();
		}
	}

	@Override
	public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
		// A list that fits on one screen does not load on scroll.
		if (totalItemCount > visibleItemCount && firstVisibleItem + visibleItemCount == totalItemCount) {
			// Example: 20 items, 8 visible, first visible 12 gives 12 + 8 = 20, so the bottom is
			// reached.
			this.reachedBottom = true;
		}
	}
}
