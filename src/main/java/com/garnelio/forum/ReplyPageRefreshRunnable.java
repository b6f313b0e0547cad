/*
 * Runnable that starts the header refresh on ReplyPageActivity's refresh view, so the refresh can
 * be posted to run later.
 */
package com.garnelio.forum;

class ReplyPageRefreshRunnable implements Runnable
{
	final ReplyPageActivity activity;

	ReplyPageRefreshRunnable(ReplyPageActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void run()
	{
		this.activity.refreshView.startHeaderRefresh();
	}

}
