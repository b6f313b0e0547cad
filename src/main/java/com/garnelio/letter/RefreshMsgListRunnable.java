/*
 * Runs the inbox activity's loadMessages, for use where a refresh of the letter list is queued as
 * a Runnable.
 */
package com.garnelio.letter;

class RefreshMsgListRunnable implements Runnable {

	final UserMyPriMsgActivity activity;

	RefreshMsgListRunnable(final UserMyPriMsgActivity activity) {

		this.activity = activity;
	}

	@Override
	public void run() {
		// The pull is already running: load the letters it waits for.
		this.activity.loadMessages();

	}
}
