package com.garnelio.setting;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

class PanelStateListener implements SlidingUpPanelLayout.PanelSlideListener {
	final UserLoginRegisterActivity activity;
	
	PanelStateListener(UserLoginRegisterActivity activity){
		
		this.activity = activity;
	}

	@Override
	public void onPanelSlide(View panel, float slideOffset) {
	}

	@Override
	public void onPanelAnchored(View panel) {
	}

	@Override
	public void onPanelExpanded(View panel) {
		// Expanded and collapsed mirror each other: each swaps which touch layer is visible and retitles the
		// screen. The keyboard is dismissed on every switch through the login phone field's window
		// token.
		activity.registerTouchLayout.setVisibility(View.INVISIBLE);
		activity.loginTouchLayout.setVisibility(View.VISIBLE);
		activity.titleView.setText("注册");
		activity.inputMethodManager.hideSoftInputFromWindow(activity.loginPhoneEdit.getWindowToken(), 0);
	}

	@Override
	public void onPanelCollapsed(View panel) {
		activity.registerTouchLayout.setVisibility(View.VISIBLE);
		activity.loginTouchLayout.setVisibility(View.INVISIBLE);
		activity.titleView.setText("登录");
		activity.inputMethodManager.hideSoftInputFromWindow(activity.loginPhoneEdit.getWindowToken(), 0);
	}

	@Override
	public void onPanelHidden(View panel) {
	}

}
