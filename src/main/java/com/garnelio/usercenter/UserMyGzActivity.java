/*
 * Shows the current user's follow list in a pull-to-refresh list loaded ten per page, with an
 * empty-state layout and button. A header pull resets page to 1 and reloads through
 * FollowListCallback. A footer pull either advances page and appends through MoreFollowCallback,
 * or, once page has reached maxPage, posts FollowAllLoadedRunnable after one second. Each resume
 * is reported to the analytics agent.
 */
package com.garnelio.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnelio.main.R;
import com.garnelio.main.SwipeBaseActivity;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.weight.PullToRefreshView;
import com.umeng.analytics.MobclickAgent;

public class UserMyGzActivity extends SwipeBaseActivity implements
		View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

	public static void start(Activity act) {
		act.startActivity(new Intent(act, UserMyGzActivity.class));
		act.overridePendingTransition(R.anim.slide_right_in, 0);
	}

	private Button backButton;

	PullToRefreshView pullToRefresh = null;

	FollowListAdapter adapter;
	ListView listView = null;

	private TextView titleText;

	/**
	 * Created during field initialisation, before onCreate; it only holds this activity until an
	 * item is clicked.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new GzItemClickListener(
			UserMyGzActivity.this);

	RelativeLayout emptyLayout;
	private Button emptyGzButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usermygz_activity);
		initViews();
		startRefresh();
	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.backtitle);
		titleText.setOnClickListener(this);
		pullToRefresh = (PullToRefreshView) findViewById(R.id.pull);

		listView = (ListView) findViewById(R.id.usermygz_lv);
		adapter = new FollowListAdapter(UserMyGzActivity.this, listView);
		listView.setAdapter(adapter);
		backButton = (Button) findViewById(R.id.backBt);

		// Package-private, like the adapter and list, so helper classes given this activity can
		// reach them.
		emptyLayout = (RelativeLayout) findViewById(R.id.emptylayout);
		emptyGzButton = (Button) findViewById(R.id.empty_gzbtn);

		// The empty-state button has its own listener; every other click goes to onClick and
		// closes the screen.
		emptyGzButton.setOnClickListener(new GzTaClickListener(this));
		backButton.setOnClickListener(this);

		pullToRefresh.setOnHeaderRefreshListener(this);
		pullToRefresh.setOnFooterRefreshListener(this);

		listView.setOnItemClickListener(itemClickListener);

	}

	// Starts the header refresh, which loads the first page.
	private void startRefresh() {
		pullToRefresh.startHeaderRefresh();
	}

	@Override
	public void onClick(View v) {
		// Triggered by the back button or the title; both close the screen with a right slide.
		finish();
		overridePendingTransition(0, R.anim.slide_right_out);
		return;

	}

	int page = 1;
	int maxPage = 1;

	public void loadMoreFollows() {
		ApiClient
				.getInstance()
				.followLists(page, 10,
						new MoreFollowCallback(
								UserMyGzActivity.this));
	}

	public void reloadFollows() {
		ApiClient
				.getInstance()
				.followLists(page, 10,
						new FollowListCallback(
								UserMyGzActivity.this));
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Example: with maxPage 4 and page 4, no request goes out and only the delayed runnable
		// runs; with page 1, page becomes 2 first.
		if (maxPage > page) {
			page = page + 1;
			loadMoreFollows();
		} else {

			pullToRefresh.postDelayed(new FollowAllLoadedRunnable(this), 1000);
		}

	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Resetting page before the request means the reload always starts from the first page.
		page = 1;
		reloadFollows();

	}
	@Override
	protected void onResume() {
		// Reports the resume to the analytics agent before the base class resumes.
		MobclickAgent.onResume( this );
		super.onResume();
	}
}
