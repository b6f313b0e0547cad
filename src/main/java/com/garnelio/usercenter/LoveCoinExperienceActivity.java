/*
 * A screen opened through start(), which launches it from the calling activity with a slide-in
 * from the right. onCreate inflates the layout and routes the back row and both offer rows to one
 * LoveCoinExperienceClickListener, which is given this activity.
 */
package com.garnelio.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garnelio.main.R;
import com.garnelio.main.SwipeBaseActivity;

/**
 * Earn experience coins: opens one of the two offer walls.
 */
public class LoveCoinExperienceActivity extends SwipeBaseActivity {

	public static void start(Activity activity) {
		activity.startActivity(new Intent(activity, LoveCoinExperienceActivity.class));
		// This must follow startActivity to apply to that transition; the exit animation of 0
		// leaves the caller still while this screen slides in.
		activity.overridePendingTransition(R.anim.slide_right_in, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lovecoin_experience_activity);
		// One listener instance is shared by the three rows below.
		View.OnClickListener clickListener = new LoveCoinExperienceClickListener(this);
		findViewById(R.id.backlayout).setOnClickListener(clickListener);
		findViewById(R.id.rlayout_dianle).setOnClickListener(clickListener);
		findViewById(R.id.rlayout_youmi).setOnClickListener(clickListener);
	}
}
