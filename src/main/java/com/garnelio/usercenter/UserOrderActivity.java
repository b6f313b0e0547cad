/*
 * Screen showing the user's orders in three tabs: pending, completed and cancelled. Each tab is a
 * pull-to-refresh list on one page of a ViewPager. The radio tabs and the pager drive each other:
 * checking a tab moves the pager, slides the indicator image and records currentTab, and swiping
 * the pager clicks the matching tab. currentTab, numbered 1 to 3, decides which orders loadOrders
 * requests, which refresh view runs the footer task, and whether swipe-back is enabled.
 */
package com.garnelio.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnelio.main.MainActivity;
import com.garnelio.main.R;
import com.garnelio.main.SwipeBaseActivity;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.weight.PullToRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 我的订单
 */
public class UserOrderActivity extends SwipeBaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
	private RelativeLayout backLayout;// 返回按钮
	private ImageView headerImage;
	private TextView titleView;

	// tab切换，listview列表数据展示
	private ListView pendingList;// 处理中
	private ListView completedList;// 已完成
	private ListView cancelledList;// 已取消
	/**
	 * Package-visible, like the adapters and refresh views below, so other classes in this package
	 * can reach them.
	 */
	ImageView pendingEmptyIcon;
	ImageView completedEmptyIcon;
	ImageView cancelledEmptyIcon;
	/**
	 * Each adapter is built with its tab number, 1, 2 or 3, which is the same numbering currentTab
	 * uses.
	 */
	OrderListAdapter pendingAdapter;
	OrderListAdapter completedAdapter;
	OrderListAdapter cancelledAdapter;

	private RadioGroup tabGroup;// 标签组
	private RadioButton pendingTab;
	private RadioButton completedTab;
	private RadioButton cancelledTab;
	private ImageView tabIndicator;
	/**
	 * X position the indicator animation starts from. It is recomputed from the checked tab after
	 * each switch.
	 */
	private float indicatorX;
	private ViewPager pager;// 页面切换区域
	private ArrayList<View> pageViews;// 三个listview列表视图

	// 下拉刷新
	PullToRefreshView pendingRefresh = null;
	PullToRefreshView completedRefresh = null;
	PullToRefreshView cancelledRefresh = null;

	// 进入订单界面时传入的标记
	String tag = "0";

	/**
	 * Opens the order screen with a slide-in animation. With tag "1", the back button opens the
	 * main screen before finishing.
	 */
	public static void start(Activity movieInfoActivity, String tag) {
		Intent intent = new Intent(movieInfoActivity, UserOrderActivity.class);
		intent.putExtra("tag", tag);
		movieInfoActivity.startActivity(intent);
		movieInfoActivity.overridePendingTransition(R.anim.slide_right_in, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userorder_activity);
		initViews();
		// Listeners are bound after initViews because the three lists are created there.
		bindListeners();
		// Replaces the default "0"; the tag is read only later, by the back handler.
		tag = getIntent().getStringExtra("tag");
	}

	/**
	 * One item listener serves all three lists. Each list has an empty header view at position 0,
	 * so the first order arrives at position 1.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new UserOrderItemClickListener(this);

	/** 绑定监听事件 **/
	private void bindListeners() {
		pendingList.setOnItemClickListener(itemClickListener);
		completedList.setOnItemClickListener(itemClickListener);
		cancelledList.setOnItemClickListener(itemClickListener);

	}

	@Override
	public void onClick(View v) {
		// 标记为"1"时，先打开主界面
		if (tag.equals("1")) {
			MainActivity.start(this);
		}
		// Only the back layout is given this listener, so every click here means going back.
		this.finish();
		this.overridePendingTransition(0, R.anim.slide_right_out);

	}

	/** 初始化数据 */
	private void initViews() {
		// 顶部返回按钮
		backLayout = (RelativeLayout) super.findViewById(R.id.backlayout);
		backLayout.setOnClickListener(this);

		// 中间tab布局
		tabGroup = (RadioGroup) super.findViewById(R.id.radioGroup);
		pendingTab = (RadioButton) super.findViewById(R.id.btn1);
		completedTab = (RadioButton) super.findViewById(R.id.btn2);
		cancelledTab = (RadioButton) super.findViewById(R.id.btn3);
		pendingTab.setText("处理中");
		completedTab.setText("已完成");
		cancelledTab.setText("已取消");
		tabIndicator = (ImageView) super.findViewById(R.id.img1);

		// 初始化 设置三个listview列表
		LayoutInflater mInflater = LayoutInflater.from(this);
		// 处理中
		View pendingLayout = mInflater.inflate(R.layout.myorder_layout, null);
		pendingList = (ListView) pendingLayout.findViewById(R.id.lv);
		// 已完成
		View completedLayout = mInflater.inflate(R.layout.myorder_layout, null);
		completedList = (ListView) completedLayout.findViewById(R.id.lv);
		// 已取消
		View cancelledLayout = mInflater.inflate(R.layout.myorder_layout, null);
		cancelledList = (ListView) cancelledLayout.findViewById(R.id.lv);
		// 下拉刷新
		pendingRefresh = (PullToRefreshView) pendingLayout.findViewById(R.id.pull);
		completedRefresh = (PullToRefreshView) completedLayout.findViewById(R.id.pull);
		cancelledRefresh = (PullToRefreshView) cancelledLayout.findViewById(R.id.pull);
		pendingRefresh.setHeaderBackground(Color.parseColor("#FFFFFF"));
		completedRefresh.setHeaderBackground(Color.parseColor("#FFFFFF"));
		cancelledRefresh.setHeaderBackground(Color.parseColor("#FFFFFF"));
		// The activity handles pulls from all three refresh views and picks the tab to serve from
		// currentTab, not from the view passed in.
		pendingRefresh.setOnHeaderRefreshListener(this);
		pendingRefresh.setOnFooterRefreshListener(this);
		completedRefresh.setOnHeaderRefreshListener(this);
		completedRefresh.setOnFooterRefreshListener(this);
		cancelledRefresh.setOnHeaderRefreshListener(this);
		cancelledRefresh.setOnFooterRefreshListener(this);

		// 没有数据时，显示的缺省图
		pendingEmptyIcon = (ImageView) pendingLayout.findViewById(R.id.iv);
		completedEmptyIcon = (ImageView) completedLayout.findViewById(R.id.iv);
		cancelledEmptyIcon = (ImageView) cancelledLayout.findViewById(R.id.iv);

		// 适配器
		pendingList.addHeaderView(new View(this));// 添加一个空的头部视图
		completedList.addHeaderView(new View(this));// 添加一个空的头部视图
		cancelledList.addHeaderView(new View(this));// 添加一个空的头部视图
		// Header views are added before setAdapter, an order that older Android versions require.
		pendingAdapter = new OrderListAdapter(this, pendingList, 1);
		pendingList.setAdapter(pendingAdapter);
		completedAdapter = new OrderListAdapter(this, completedList, 2);
		completedList.setAdapter(completedAdapter);
		cancelledAdapter = new OrderListAdapter(this, cancelledList, 3);
		cancelledList.setAdapter(cancelledAdapter);

		// tab组件的选中监听器
		tabGroup.setOnCheckedChangeListener(this);

		// viewpager
		pager = (ViewPager) super.findViewById(R.id.pager);
		pager.setOnPageChangeListener(new OrderPageChangeListener());

		// The group listener is already set, so this check runs onCheckedChanged for btn1. That
		// sets currentTab to 1, enables swipe-back, and starts a header refresh if the pending
		// adapter is empty.
		pendingTab.setChecked(true);
		// 设置默认选择的第二项
		pager.setCurrentItem(1);
		// 重新计算坐标
		indicatorX = this.computeIndicatorX();

		// 准备要添加的View
		pageViews = new ArrayList<View>();
		// 处理中
		pageViews.add(pendingLayout);
		// 已完成
		pageViews.add(completedLayout);
		// 已取消
		pageViews.add(cancelledLayout);
		// 视图适配器
		pager.setAdapter(new OrderPagerAdapter());
	}

	// 计算当前标签选中的位置
	private float computeIndicatorX() {
		// Returns the indicator's x for the checked tab. The first tab uses a dimension resource,
		// the second one third of the screen width plus 1.5, and the third two thirds plus 3. With
		// a 1080-pixel width the last two are 361.5 and 723. With no tab checked it returns 0.
		float value = 0;
		if (pendingTab.isChecked())
			value = this.getResources().getDimension(R.dimen.rdo1);
		else if (completedTab.isChecked())
			value = SettingStore.getScreenWidth() / 3 + 1.5f;
		else if (cancelledTab.isChecked())
			value = SettingStore.getScreenWidth() / 3 * 2 + 3f;
		return value;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Animates the indicator from its stored x to the new tab's x. fillAfter keeps it drawn at
		// the end point, which is why indicatorX is recomputed afterwards as the next starting
		// point.
		AnimationSet animation = new AnimationSet(true);
		TranslateAnimation translate = null;
		switch (checkedId) {
		case R.id.btn1:
			// Swipe-back is enabled only on the first tab. onResume applies the same rule.
			setSwipeBackEnable(true);
			translate = new TranslateAnimation(indicatorX, this.getResources().getDimension(R.dimen.rdo), 0, 0);
			// 选择第一项
			pager.setCurrentItem(0);
			currentTab = 1;
			// Tabs load lazily: a header refresh starts only while that tab's adapter is empty, so
			// going back to a loaded tab does not reload it.
			if (pendingAdapter.getCount() == 0) {
				pendingRefresh.startHeaderRefresh();
			}
			// logOperation is inherited. The three tabs log under the same class and method names
			// and differ in their button id and label.
			logOperation("UserOrderActivity", "onCheckedChanged", "btn1", "处理中");
			break;
		case R.id.btn2:
			setSwipeBackEnable(false);
			translate = new TranslateAnimation(indicatorX, SettingStore.getScreenWidth() / 3 + 1.5f, 0, 0);
			// 选择第二项
			pager.setCurrentItem(1);
			currentTab = 2;
			if (completedAdapter.getCount() == 0) {
				completedRefresh.startHeaderRefresh();
			}
			logOperation("UserOrderActivity", "onCheckedChanged", "btn2", "已完成");
			break;
		case R.id.btn3:
			setSwipeBackEnable(false);
			// 屏幕的三分之二
			translate = new TranslateAnimation(indicatorX, SettingStore.getScreenWidth() / 3 * 2 + 3f, 0, 0);
			// 选择第三项
			pager.setCurrentItem(2);
			currentTab = 3;
			if (cancelledAdapter.getCount() == 0) {
				cancelledRefresh.startHeaderRefresh();
			}
			logOperation("UserOrderActivity", "onCheckedChanged", "btn3", "已取消");
			break;
		}
		animation.addAnimation(translate);
		animation.setFillBefore(false);
		animation.setFillAfter(true);
		animation.setDuration(100);
		tabIndicator.startAnimation(animation);

		// 重新计算坐标
		indicatorX = this.computeIndicatorX();
	}

	/**
	 * ViewPager适配器
	 */
	private class OrderPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			// Always three pages, in the order pending, completed, cancelled, which matches
			// positions 0 to 2 in onPageSelected.
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == (object);
		}

		/**
		 * Pages are the prebuilt views kept in pageViews, so adding and removing them keeps each
		 * list and its loaded data between visits.
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pageViews.get(position));
			return pageViews.get(position);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pageViews.get(position));
		}
	}

	/**
	 * 页卡切换监听
	 */
	private class OrderPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Keeps the tabs in step with swipes. Clicking the matching tab runs onCheckedChanged,
			// which sets the pager to the page it is already on.
			switch (position) {
			case 0:
				pendingTab.performClick();
				break;
			case 1:
				completedTab.performClick();
				break;
			case 2:
				cancelledTab.performClick();
				break;
			}
		}
	}

	/** 加载订单 **/
	public void loadOrders() {
		// Requests orders for currentTab with the fixed arguments 1 and 100. The reply goes to an
		// OrderListCallback bound to this activity.
		ApiClient.getInstance().getOrders(currentTab, 1, 100, new OrderListCallback(this));
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this); // 友盟手机用户统计
		super.onResume();
		// Keeps swipe-back in step with the tab after returning to this screen. Tab 3 falls
		// to the default.
		switch (currentTab) {
		case 1:
			setSwipeBackEnable(true);
			break;
		case 2:
			setSwipeBackEnable(false);
			break;

		default:
			setSwipeBackEnable(false);
			break;
		}
	}

	/** 拉动刷新 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Maps currentTab 1 to 3 onto that tab's refresh view and posts its refresh task to run
		// after 1000 ms.
		switch (currentTab - 1) {
		case 0:
			pendingRefresh.postDelayed(new OrderFirstTabRefreshTask(this), 1000);
			break;
		case 1:
			completedRefresh.postDelayed(new OrderSecondTabRefreshTask(this), 1000);
			break;
		case 2:
			cancelledRefresh.postDelayed(new OrderThirdTabRefreshTask(this), 1000);
			break;

		default:
			break;
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		this.loadOrders();
	}

	/**
	 * Read by loadOrders, onResume and onFooterRefresh. It starts at 1 and is set in
	 * onCheckedChanged.
	 */
	public int currentTab = 1;
}
