/*
 * Shows the contacts the user has exchanged letters with, with swipe-to-delete rows and an empty
 * state linking to the recommended users screen. onCreate wires the list and its helper listeners,
 * then starts a header refresh. loadMessages asks ApiClient for contacts using a stored request
 * time, and LetterListCallback receives the reply along with the date format used.
 */
package com.garnelio.letter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garnelio.main.R;
import com.garnelio.main.SwipeBaseActivity;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.weight.PullToRefreshView;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class UserMyPriMsgActivity extends SwipeBaseActivity implements View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

	public static void start(Activity activity) {
		Intent intent = new Intent(activity, UserMyPriMsgActivity.class);
		intent.putExtra("tag", "0");
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_right_in, 0);
	}
	
	SwipeMenuListView listView;
	List<LetterListEntity> letters;
	RelativeLayout emptyLayout;
	private Button emptyButton;
	ImageView tipImage;
	PullToRefreshView refreshView = null;
	LetterListAdapter adapter = null;
	int pageSize = 8;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usermyprimsg_activity);
		initViews();
		startRefresh();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void initViews() {
		tipImage = (ImageView) findViewById(R.id.lettertip);
		refreshView = (PullToRefreshView) findViewById(R.id.pull);
		listView = (SwipeMenuListView) findViewById(R.id.lv);
		adapter = new LetterListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new MessageScrollListener(this));
		// Menu building, delete clicks and swipe state are handled by separate classes that each
		// receive this activity.
		DeleteMenuCreator deleteMenuCreator = new DeleteMenuCreator(this);
		listView.setMenuCreator(deleteMenuCreator);
		listView.setOnMenuItemClickListener(new DeleteSwipeListener(this));
		listView.setOnSwipeListener(new SwipeStateListener(this));
		findViewById(R.id.backBt).setOnClickListener(this);
		findViewById(R.id.backtitle).setOnClickListener(this);
		emptyLayout = (RelativeLayout) findViewById(R.id.emptylayout);
		emptyButton = (Button) findViewById(R.id.empty_primsgbtn);
		emptyButton.setOnClickListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		listView.setOnItemClickListener(itemClickListener);
		getIntent().getStringExtra("tag");
	}
	
	/**
	 * Field initializers run at construction, so this listener already exists when onCreate calls
	 * initViews.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new MsgItemClickListener(this);

	private void startRefresh() {
		refreshView.startHeaderRefresh();
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBt:
		case R.id.backtitle:
			finish();
			overridePendingTransition(0, R.anim.slide_right_out);
			break;
		case R.id.empty_primsgbtn:
			LetterRecomendActivity.start(this);
			break;
		default:
			break;
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// A pull from the top only posts RefreshMsgListRunnable to run after one second; it does
		// not call loadMessages itself.
		refreshView.postDelayed(new RefreshMsgListRunnable(this), 1000);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		loadMessages();
	}

	@SuppressLint("SimpleDateFormat") 
	public void loadMessages() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The stored request_time is passed as the request's timestamp in the same yyyy-MM-dd
		// HH:mm:ss pattern.
		String timestamp = SettingStore.getSetting("request_time");
		// With no stored time, the request uses exactly one day before now: 60 * 60 * 24 * 1000 =
		// 86,400,000 ms, so at 09:30 it asks from 09:30 the day before.
		if (timestamp == null||timestamp.equals("")) {
			long time = new Date().getTime() - 60 * 60 * 24 * 1000; 
			timestamp = dateFormat.format(new Date(time));
		}
		ApiClient.getInstance().getNewContact(timestamp, new LetterListCallback(this, dateFormat));
	}
	
	@Override
	protected void onResume() {
		// Umeng session analytics: the resume is reported here and the pause in onStop.
		MobclickAgent.onResume(this);
		super.onResume();
		// Redraws the rows on every return to this screen, so any change to the letters list made
		// while away is shown.
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onStop() {
		MobclickAgent.onPause(this);
		super.onStop();
	}
}
