/*
 * Posted with a delay by ReviewsCallback; it closes the loading dialog and then shows the detail
 * fragment's content layout, reached through the callback's owner.
 */
package com.garnelio.forum;

import android.view.View;

import com.garnelio.weight.LoadingDialog;

class HideLoadingRunnable implements Runnable {

	final ReviewsCallback owner;

	HideLoadingRunnable(ReviewsCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		LoadingDialog.dismiss();
		owner.owner.contentLayout.setVisibility(View.VISIBLE);
	}

}
