package com.garnelio.usercenter;

import android.view.View;

import com.garnelio.user.UserSession;

/**
 * Shows the unread letter count on letterNumber with its background when above zero, otherwise
 * hides both. It touches views, so it must run on the main thread.
 */
class CoinBadgeRunnable implements Runnable {

	final UserCenterMainActivity activity;
	CoinBadgeRunnable(UserCenterMainActivity activity){
		this.activity = activity;
	}
	@Override
	public void run ()	{
		int newLetters = UserSession.getInstance().getNewLetters();
		if(newLetters > 0){
			activity.letterNumber.setText(newLetters + "");
			activity.letterNumber.setVisibility(View.VISIBLE);
			activity.letterBg.setVisibility(View.VISIBLE);
		}
		else{
			activity.letterNumber.setVisibility(View.GONE);
			activity.letterBg.setVisibility(View.GONE);
		}

	}
}
