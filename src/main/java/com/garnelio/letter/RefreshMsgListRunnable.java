package com.garnelio.letter;

class RefreshMsgListRunnable implements Runnable {

	final UserMyPriMsgActivity activity;

	RefreshMsgListRunnable(final UserMyPriMsgActivity activity) {

		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.refreshView.startHeaderRefresh();

	}
}
