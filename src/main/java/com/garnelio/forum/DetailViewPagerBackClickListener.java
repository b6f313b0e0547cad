/*
 * Back-button listener that closes the ForumDetailViewPagerFragment host with a slide-right exit.
 */
package com.garnelio.forum;

import android.view.View;

import com.garnelio.main.R;

class DetailViewPagerBackClickListener implements View.OnClickListener {
	final ForumDetailViewPagerFragment fragment;
	
	DetailViewPagerBackClickListener(ForumDetailViewPagerFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onClick(View v) {
		// The transition is set right after finish so it applies to this close: no enter
		// animation, and a slide-right exit.
		fragment.finish();
		fragment.overridePendingTransition(0, R.anim.slide_right_out);
	}
}
