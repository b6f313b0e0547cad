/*
 * Reacts to the letter list's swipe-menu callbacks by switching gestures that would clash with a
 * horizontal swipe. When a menu opens, swipe-back is turned off and the refresh view's enabled
 * flag is set to true; the reverse switch happens only under the touch view check below, and
 * DeleteLetterCallBack makes the same reverse switch after a delete.
 */
package com.garnelio.letter;

import com.baoyz.swipemenulistview.SwipeMenuListView;

class SwipeStateListener implements SwipeMenuListView.b {

	final UserMyPriMsgActivity activity;

	SwipeStateListener(final UserMyPriMsgActivity activity) {

		this.activity = activity;
	}

	@Override
	public void a(final int position) {

		this.activity.setSwipeBackEnable(false);
		this.activity.refreshView.enabled = true;
	}

	@Override
	public void b(final int position) {
		// The reset runs only when the touch view's a() returns false, and it also drops the
		// list's touch view reference.
		if (!this.activity.listView.getmTouchView().a()) {

			this.activity.setSwipeBackEnable(true);
			this.activity.refreshView.enabled = false;
			this.activity.listView.setmTouchView(null);
		}
	}
}
