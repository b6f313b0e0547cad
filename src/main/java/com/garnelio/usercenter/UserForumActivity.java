/*
 * Lists the posts of one user, whose id and nickname come in as intent extras, in a
 * pull-to-refresh list loaded ten per page. A header pull resets page to 1 and reloads through
 * ForumListCallback. A footer pull either moves to the next page and appends through
 * MoreForumsCallback, or, once page has reached maxPage, posts AllDataLoadedRunnable after one
 * second. maxPage starts at 1 and is not changed in this class.
 */
package com.garnelio.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garnelio.main.R;
import com.garnelio.main.SwipeBaseActivity;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.tools.util.Logger;
import com.garnelio.weight.PullToRefreshView;

public class UserForumActivity extends SwipeBaseActivity implements
		View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener,PullToRefreshView.OnFooterRefreshListener {

	private int userId;
	private String userNick;

	private Button backButton;

	PullToRefreshView pullToRefresh = null;

	ForumListAdapter adapter;
	private ListView listView = null;

	private AdapterView.OnItemClickListener itemClickListener = new ForumItemClickListener(
			UserForumActivity.this);

	/**
	 * The extra keys "userid" and "usernick" must match the ones read in onCreate.
	 */
	public static void start(Activity act, int userId, String userNick) {
		Intent intent = new Intent(act, UserForumActivity.class);
		intent.putExtra("userid", userId);
		intent.putExtra("usernick", userNick);
		act.startActivity(intent);
		act.overridePendingTransition(R.anim.slide_right_in, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.usermymsg_activity);

		// If the extra is missing, the id defaults to 0, and that 0 is what gets requested.
		userId = getIntent().getIntExtra("userid", 0);
		userNick = getIntent().getStringExtra("usernick");
		Logger.debug("userid==:"+userId);
		initViews();
		startRefresh();
	}

	private void initViews() {
		pullToRefresh = (PullToRefreshView) findViewById(R.id.pull);

		listView = (ListView) findViewById(R.id.usermymsg_lv);
		// The adapter gets the int value of page, 1 at this point, not a live link to later
		// changes.
		adapter = new ForumListAdapter(UserForumActivity.this, listView, page);
		listView.setAdapter(adapter);
		backButton = (Button) findViewById(R.id.backBt);
		backButton.setOnClickListener(this);

		findViewById(R.id.backtitle).setOnClickListener(this);

		pullToRefresh.setOnHeaderRefreshListener(this);
		pullToRefresh.setOnFooterRefreshListener(this);

		((TextView) findViewById(R.id.userforum_top_title)).setText(userNick);
		listView.setOnItemClickListener(itemClickListener);
	}

	// Starts the header refresh, which loads the first page.
	private void startRefresh() {

		pullToRefresh.startHeaderRefresh();
	}

	@Override
	public void onClick(View v) {
		// Every click registered here, from the back button or the title, closes the screen.
		finish();
		overridePendingTransition(0, R.anim.slide_right_out);
		return;

	}

	int page = 1;
	int maxPage = 1;

	public void loadMorePosts() {
		ApiClient
				.getInstance()
				.getPostByBeUser(
						userId,
						page,
						10,
						new MoreForumsCallback(UserForumActivity.this));
	}

	public void reloadPosts() {
		ApiClient
				.getInstance()
				.getPostByBeUser(
						userId,
						page,
						10,
						new ForumListCallback(UserForumActivity.this));
	} 
	
	

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Example: with maxPage 3 and page 2, page becomes 3 and the third page is fetched; with
		// page 3, no request goes out.
		if (maxPage > page) {
			page = page + 1;
			loadMorePosts();
		} else {
			pullToRefresh.postDelayed(new AllDataLoadedRunnable(this),
					1000);
		}

	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// The page number must be reset before the request, so the reload always fetches page 1.
		page = 1;
		reloadPosts();

	}

}
