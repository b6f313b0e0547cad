/*
 * Shows the current user's own posts in a pull-to-refresh list loaded ten per page, with an empty
 * state that offers to send a post. A header pull resets page to 1 and reloads through
 * MyMsgLoadCallback. A footer pull either advances page and appends through MoreMsgCallback, or,
 * when page has reached maxPage, posts MyMsgLoadCompleteTask after one second. Back button and
 * title close the screen.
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

public class UserMyMsgActivity extends SwipeBaseActivity implements
		View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener,PullToRefreshView.OnFooterRefreshListener {

	public static void start(Activity act) {
		act.startActivity(new Intent(act, UserMyMsgActivity.class));
		act.overridePendingTransition(R.anim.slide_right_in, 0);
	}

	private Button backButton;
	
	PullToRefreshView pullToRefresh = null;
    MyMsgAdapter adapter;
	ListView listView = null;

	private TextView titleText;
	
	/**
	 * Created during field initialisation, before onCreate; it only holds this activity until an
	 * item is clicked.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new MyMsgItemClickListener(
			UserMyMsgActivity.this);

	RelativeLayout emptyLayout;
	private Button emptySendButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usermymsg_activity);
		initViews();
		startRefresh();
	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.backtitle);
		titleText.setOnClickListener(this);
		pullToRefresh = (PullToRefreshView) findViewById(R.id.pull);
		
		listView = (ListView) findViewById(R.id.usermymsg_lv);
		adapter = new MyMsgAdapter(UserMyMsgActivity.this);
		listView.setAdapter(adapter);
		backButton = (Button) findViewById(R.id.backBt);
		
		emptyLayout = (RelativeLayout) findViewById(R.id.emptylayout);
		emptySendButton = (Button) findViewById(R.id.empty_sendforumbtn);
		// The empty-state button has its own listener; every other click goes to onClick and
		// closes the screen.
		emptySendButton.setOnClickListener(new SendForumClickListener(this));
		backButton.setOnClickListener(this);

		pullToRefresh.setOnHeaderRefreshListener(this);
		pullToRefresh.setOnFooterRefreshListener(this);
		
		
		listView.setOnItemClickListener(itemClickListener);

	}

	// Starts the header refresh, which loads the first page.
	private void startRefresh() {
		// The first load comes from this triggered header refresh, not from a direct request.
		pullToRefresh.startHeaderRefresh();
	}

	@Override
	public void onClick(View v) {
		finish();
		overridePendingTransition(0, R.anim.slide_right_out);
		return;

	}
	int page = 1;
	int maxPage = 1;
	
	/**
	 * Uses the page already advanced by onFooterRefresh; MoreMsgCallback receives the result.
	 */
	public void loadMoreMessages() {
		ApiClient.getInstance().getMyPosts(page, 10,
				new MoreMsgCallback(UserMyMsgActivity.this));
	}
	public void reloadMessages() {
		ApiClient.getInstance().getMyPosts(page, 10,
				new MyMsgLoadCallback(UserMyMsgActivity.this));
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Example: with maxPage 2 and page 1, page becomes 2 and the second page is requested; a
		// further pull then posts only the completion task.
		if (maxPage > page) {
			page = page + 1;
			loadMoreMessages();
		} else {

			pullToRefresh.postDelayed(new MyMsgLoadCompleteTask(this), 1000);
		}

	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// page must be reset before reloadMessages reads it, so a pull always restarts from page
		// 1.
		page = 1;
		reloadMessages();

	}
}
