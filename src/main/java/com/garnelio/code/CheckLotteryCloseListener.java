/*
 * Closes the lottery-progress screen on click, finishing the activity and playing a slide-right
 * exit animation with no enter animation.
 */
package com.garnelio.code;

import android.view.View;

import com.garnelio.main.R;

class CheckLotteryCloseListener implements View.OnClickListener {
	final CheckLotteryProgressActivity activity;
	CheckLotteryCloseListener(CheckLotteryProgressActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(0, R.anim.slide_right_out);
		
	}
	
}
