/*
 * Completes a delayed list load: shows the list, dismisses the loading dialog and ends both
 * refresh indicators once ForumListCallback's 500 ms delay has passed.
 */
package com.garnelio.forum;

import android.view.View;

import com.garnelio.weight.LoadingDialog;

class ShowListRunnable implements Runnable {
	final ForumListCallback owner;

	ShowListRunnable(ForumListCallback ownerParam) {
		this.owner = ownerParam;
	}

	public void run() {
		owner.activity.listView.setVisibility(View.VISIBLE);
		LoadingDialog.dismiss();
		owner.activity.refreshView.onHeaderRefreshComplete();
		owner.activity.refreshView.onFooterRefreshComplete();
	}
}
