package com.garnelio.main;

import android.os.Bundle;
import android.os.Handler;

import com.garnelio.tools.util.SettingStore;

/**
 * Launcher screen. The first start of each version shows the guide (DuideActivity stores the
 * version name under "duide"); otherwise the welcome page stays for WELCOME_DELAY ms and
 * WelcomeNavigator then opens the lock screen or the main tabs.
 */
public class WelcomeActivity extends BaseActivity {

	static final long WELCOME_DELAY = 2000;

	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_activity);
		if (!App.versionName.equals(SettingStore.getSetting("duide"))) {
			DuideActivity.launch(this);
			finish();
			return;
		}
		handler.postDelayed(new WelcomeNavigator(this), WELCOME_DELAY);
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

}
