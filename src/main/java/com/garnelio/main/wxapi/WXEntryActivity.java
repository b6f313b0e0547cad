package com.garnelio.main.wxapi;

import android.app.Activity;
import android.os.Bundle;

/**
 * Screen WeChat returns to after a share. It shows nothing and closes at once; isSharing is set by
 * CodeOrderSucessActivity while its share is open.
 */
public class WXEntryActivity extends Activity {

	public static boolean isSharing = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
