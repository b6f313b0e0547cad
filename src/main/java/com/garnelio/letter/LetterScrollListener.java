/*
 * Scroll listener for the letter chat screen. It asks InputMethodManager to hide the soft keyboard
 * from the window of the activity's contentEdit field.
 */
package com.garnelio.letter;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

/**
 * Hides the soft keyboard when the user starts scrolling the conversation.
 */
class LetterScrollListener implements AbsListView.OnScrollListener {

	final LetterChatActivity activity;

	LetterScrollListener(final LetterChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(final AbsListView view, final int scrollState) {
		// Only the touch-scroll state triggers this; idle and fling states leave the keyboard as
		// it is.
		if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
			final InputMethodManager manager = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			// The window token of contentEdit identifies the window whose input is closed; flag 0
			// requests no special hide behaviour.
			manager.hideSoftInputFromWindow(this.activity.contentEdit.getWindowToken(), 0);
		}
	}

	@Override
	public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
	}
}
