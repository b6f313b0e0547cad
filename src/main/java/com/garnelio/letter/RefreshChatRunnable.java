/*
 * Starts a pull-to-refresh on the chat screen from code, as though the user had pulled the header.
 */
package com.garnelio.letter;

class RefreshChatRunnable implements Runnable {

	final LetterChatActivity activity;

	RefreshChatRunnable(final LetterChatActivity activity) {

		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshView.startHeaderRefresh();

	}
}
