/*
 * Shows the unread letter count from the user session on the user-center badge when it is above
 * zero, and otherwise hides both the count and its background image; it must run on the main
 * thread.
 */
package com.garnelio.usercenter;

import android.view.View;

import com.garnelio.user.UserSession;

class CoinBadgeUpdater implements Runnable {

	final UserCenterActivity activity;
	CoinBadgeUpdater(UserCenterActivity activity){
		this.activity = activity;
	}
	@Override
	public void run ()	{
		int newLetters = UserSession.getInstance().getNewLetters();
		if(newLetters > 0){
			// Concatenating with an empty string turns the int into text, so setText shows the
			// digits instead of reading the number as a resource id.
			activity.letterNumberText.setText(newLetters + "");
			activity.letterNumberText.setVisibility(View.VISIBLE);
			activity.letterBgImage.setVisibility(View.VISIBLE);			
		}
		else{
			activity.letterNumberText.setVisibility(View.GONE);
			activity.letterBgImage.setVisibility(View.GONE);
		}

	}

}
