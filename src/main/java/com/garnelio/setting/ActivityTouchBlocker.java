/*
 * Consumes every touch event by returning true from onTouch, so the view it is attached to never
 * handles touches itself.
 */
package com.garnelio.setting;

import android.view.MotionEvent;
import android.view.View;

class ActivityTouchBlocker implements View.OnTouchListener {
	final UserLoginRegisterActivity activity;
	
	ActivityTouchBlocker(UserLoginRegisterActivity activity){
		
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

}
