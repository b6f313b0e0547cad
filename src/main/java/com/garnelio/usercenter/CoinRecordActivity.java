/*
 * Shows the user's coin balance and a pull-to-refresh, expandable list of coin change records.
 * initViews wires the views, asks for the balance and starts a header refresh; the refresh
 * listener resets to page 1 and requests ten records, whose replies the callback objects handle,
 * with parseRecords turning the text into LoveCoinEntity items. Other screens open it through
 * start, which stores the last known amount in a static field first.
 */
package com.garnelio.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnelio.main.R;
import com.garnelio.main.SwipeBaseActivity;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.user.UserSession;
import com.garnelio.weight.PullToRefreshView;
import com.garnelio.weight.PullToRefreshView.OnFooterRefreshListener;
import com.garnelio.weight.PullToRefreshView.OnHeaderRefreshListener;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;

public class CoinRecordActivity extends SwipeBaseActivity implements OnHeaderRefreshListener, OnFooterRefreshListener {
	
	private RelativeLayout relativeLayout;
	LinearLayout footLoadingLayout;
	TextView	footLoadText;
	private View footView;
	CoinRecordActivity self = null;
	LinearLayout noRecordLayout = null;
	TextView myCoinNumText = null;
	Button earnCoinButton = null;
	PullToRefreshView refreshView = null;
	ExpandableListView recordList = null;
	CoinRecordAdapter recordAdapter = null;
	List<GroupEntity> groupList = null;
	List<LoveCoinEntity> loveCoinList = null;
	/**
	 * Static so start can set it before the activity instance exists.
	 */
	static Double lastCoinAmount = 0.0;
	double coinTotal = 0.0;
	
	/**
	 * Page index sent with record requests; each refresh puts it back at 1.
	 */
	int	pageIndex = 1;
	
	private View.OnClickListener clickListener = new CoinRecordClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// self is what the adapter below is built with.
		self = this;
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.coin_record_activity);
		
		initViews();
	}
	
	public static void start(Activity activity, Double lastAmount) {
		
		lastCoinAmount = lastAmount;
		activity.startActivity(new Intent(activity, CoinRecordActivity.class));
		activity.overridePendingTransition(R.anim.slide_right_in, 0);
	}
	
	private void initViews() {
		
		groupList = new ArrayList<GroupEntity>();
		new ArrayList<LoveCoinEntity>();
		loveCoinList = new ArrayList<LoveCoinEntity>();
		noRecordLayout = (LinearLayout)findViewById(R.id.layout_record_no);
		myCoinNumText = (TextView)findViewById(R.id.txt_mycoin_num);
		earnCoinButton = (Button)findViewById(R.id.btn_earn_coin);
		refreshView = (PullToRefreshView)findViewById(R.id.layout_record_yes);
		refreshView.setOnHeaderRefreshListener(this);
		// Only the header pull is enabled; loading more from the footer is switched off.
		refreshView.setFooterRefresh(false);
		recordList = (ExpandableListView)findViewById(R.id.explistview_record);
		
		// Fires an asynchronous balance request; its return value is ignored here.
		requestCoinTotal(UserSession.getInstance().getUserId());
		
		
		footView = LayoutInflater.from(this).inflate(R.layout.footrefreshview, null);
		footLoadingLayout = (LinearLayout) footView.findViewById(R.id.footloadinglayout);
		footLoadText = (TextView) footView.findViewById(R.id.footloadtv);
		// The footer is added before setAdapter, the order older ListView versions require for
		// footer views.
		recordList.addFooterView(footView);
		recordAdapter = new CoinRecordAdapter(self);
		refreshView.startHeaderRefresh();
		
		recordList.setGroupIndicator(null);
		recordList.setAdapter(recordAdapter);
		recordList.setOnGroupClickListener(new CoinRecordGroupClickListener(this));
		recordList.setOnScrollListener(new CoinRecordScrollListener(this));
		
		// Chooses the empty-state layout or the list from groupList as it stands now: an empty
		// list shows the no-record layout and hides the refresh view.
		if (groupList != null && groupList.size() > 0) {
			
			noRecordLayout.setVisibility(View.GONE);
			refreshView.setVisibility(View.VISIBLE);
			
		} else {
			
			noRecordLayout.setVisibility(View.VISIBLE);
			refreshView.setVisibility(View.GONE);
		}
		
		earnCoinButton.setOnClickListener(clickListener);
		findViewById(R.id.backlayout).setOnClickListener(clickListener);
	}
	
	/**
	 * 获取用户爱心币变动记录
	 */
	public void requestRecords(int userId, int pageIndex, int pageSize) {
		
		ApiClient.getInstance().getUserCoinChanage(userId, pageIndex, pageSize, new CoinRecordCallback(this));
	}
	
	/**
	 * 解析收益列表
	 */
	public List<LoveCoinEntity> parseRecords(String string) {
		
		// Parses in two steps: the reply into ResultEntity, then its Content text into a
		// LoveCoinEntity list through the type token. When Content is absent, Gson receives null
		// and returns null instead of a list.
		Gson gson = new Gson();
		ResultEntity result = gson.fromJson(string, ResultEntity.class);
		String consumerStr = result.getContent();
		List<LoveCoinEntity> consumers = gson.fromJson(consumerStr, new LoveCoinListTypeToken(this).getType());
		return consumers;
	}
	
	/**
	 * 获取用户爱心币
	 * 请求是异步的,返回的是当前已有的值
	 */
	public double requestCoinTotal(int userId) {
		
		// Returns the coinTotal held at call time, not the value this request will fetch.
		ApiClient.getInstance().getUserCoin(userId, new CoinBalanceCallback(this));
		return coinTotal;
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// The header listener is the one registered; its reload is written as onFooterRefresh.
		onFooterRefresh(view);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Every refresh restarts at page 1 with a page size of 10.
		pageIndex=1;
		requestRecords(UserSession.getInstance().getUserId(), pageIndex, 10);
	}
}
