/*
 * Reacts to the password switch once the activity is ready: checking it opens the password screen
 * in mode 0 and unchecking it uses mode 2, both launched from the main activity instance.
 */
package com.garnelio.usercenter;

import android.widget.CompoundButton;

import com.garnelio.main.MainActivity;
import com.garnelio.setting.PasswordActivity;

class PasswordSwitchListener implements CompoundButton.OnCheckedChangeListener {
	final UserCenterMainActivity activity;
	PasswordSwitchListener(UserCenterMainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// While ready is false, switch changes launch nothing.
		if (activity.ready) {
			if (isChecked) {
				PasswordActivity.launch(MainActivity.instance, 0);
			} else {
				PasswordActivity.launch(MainActivity.instance, 2);
			}
		}
	}
}
