/*
 * Opens the goods screen for one category. start() packs a category id and title into the intent
 * extras. onCreate sets the content view, puts the title in the header and passes the id to a
 * CodeClassListLayout, which finds its tabs, pager and goods views inside this activity.
 * Swipe-back is switched on and off from the layout's tab state, and onResume reads that state
 * again. The static instance field holds the activity most recently created.
 */
package com.garnelio.code;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garnelio.main.App;
import com.garnelio.main.R;
import com.garnelio.main.SwipeBaseActivity;
import com.garnelio.tools.util.Logger;

import java.util.ArrayList;

public class CodeClassListActivity extends SwipeBaseActivity {

	public static CodeClassListActivity instance;

	private PopupWindow popupWindow = null;
	private ArrayList<View> views;
	private CodeClassListLayout layout = null;

	private TextView titleView;
	private int displayWidth = 0;

	private String title = "";
	private String cid = "1";
	private View.OnClickListener clickListener = new CodeClassListBackListener(this);

	/**
	 * Both extras are read back by initData, so any other way of starting this screen must supply
	 * "cid" and "title" too. The caller gets the slide-in enter animation and no exit animation.
	 */
	public static void start(Activity activity, String cid, String title) {
		Intent intent = new Intent(activity, CodeClassListActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("cid", cid);
		bundle.putString("title", title);
		intent.putExtras(bundle);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_right_in,
				0);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before anything else because it is used for the window service here and handed to
		// the layout in initData; each new onCreate overwrites it.
		instance = this;
		WindowManager windowManager = (WindowManager) instance
				.getSystemService(Context.WINDOW_SERVICE);
		displayWidth = windowManager.getDefaultDisplay().getWidth();
		Logger.debug("mMidth=" + displayWidth);
		// The content view must be set before initViews and initData, because both they and the
		// layout constructor look up views by id in this activity.
		setContentView(R.layout.code_class_list_activity);
		initViews();
		initData();
	}

	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		setSwipeBackEnable(true);
		App.imageLoader.clearMemoryCache();
	}



	private void initViews() {
		views = new ArrayList<View>();
		titleView = (TextView) findViewById(R.id.txt_title);

	}

	private void initData() {
		// getExtras() returns null for an intent without extras, so this assumes the intent came
		// from start(). initViews must already have run so titleView is set.
		title = getIntent().getExtras().getString("title");
		cid = getIntent().getExtras().getString("cid");
		titleView.setText(title);
		// Built last so that cid is already known; the layout wires its listeners and adapters to
		// views in this activity's content.
		layout = new CodeClassListLayout(instance, cid);

	}

	@Override
	protected void onResume() {
		// layout is created in onCreate, so it is set before the first onResume.
		super.onResume();
		// Only the sales tab enables swipe-back, matching onCheckedChanged.
		if (layout.tabIndex > 0) {
			setSwipeBackEnable(false);
		}
	}

	/**
	 * Pages come from views in list order. Each page is added to the pager when it is
	 * instantiated, and removed when it is destroyed. Because instantiateItem returns the view
	 * itself, isViewFromObject compares by identity.
	 */
	class ActivityPageAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View v, Object arg1) {
			return v == arg1;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(views.get(position));
			return views.get(position);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(views.get(position));
		}
	}

}
