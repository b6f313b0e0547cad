/*
 * Full-screen guide screen opened through launch(). On creation it saves the current version name
 * under the "duide" setting. It passes the scroll layout's edge event to DuideScrollFinishListener
 * and clicks on the guide image to DuideSkipClickListener.
 */
package com.garnelio.main;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import com.garnelio.tools.util.AppUtils;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.weight.DuideScrollLayout;

public class DuideActivity extends BaseActivity {

	private DuideScrollLayout scrollLayout;
	private ImageView splashImage;

	public static void launch(Activity activity) {
		Intent intent = new Intent(activity, DuideActivity.class);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);// 设置全屏
		setContentView(R.layout.duide_activity);
		splashImage = (ImageView) findViewById(R.id.duide_iv);
		try {
			// Written as soon as the guide opens, before the user finishes or skips it. If the
			// version lookup throws, nothing is stored.
			SettingStore.putSettingQuick("duide", AppUtils.getVersionName(this));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		scrollLayout = (DuideScrollLayout) findViewById(R.id.duideScrollLayout);
		scrollLayout.setOnEdgeListener(new DuideScrollFinishListener(this));
		splashImage.setOnClickListener(new DuideSkipClickListener(this));
	}

	@Override
	protected void onStop() {
		super.onStop();
		Logger.debug("onstop");
	}

	@Override
	protected void onDestroy() {
		Logger.debug("onDestroy");
		super.onDestroy();
	}

}
