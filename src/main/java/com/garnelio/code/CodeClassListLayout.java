/*
 * Runs the four sort tabs (sales, new, popularity, price) of a category goods screen inside the
 * host activity's views. Each tab has a page inflated from one shared layout, holding a list and a
 * grid, each wrapped in a pull-to-refresh view, and the menu button switches every page between
 * grid and list at once. Selecting a tab, whether by radio button, pager swipe or selectTab, sets
 * tabIndex and sortType, moves the pager, scrolls the tab strip, and starts a header refresh when
 * that tab has no items. A header pull reloads page 1 and a footer pull requests the next page
 * through ApiClient, passing a callback that carries the tab index. The requests use the sortType
 * in force when they are sent.
 */
package com.garnelio.code;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.garnelio.main.BaseActivity;
import com.garnelio.main.R;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.tools.util.Logger;
import com.garnelio.weight.PullToRefreshView;

import java.util.ArrayList;

public class CodeClassListLayout extends BaseActivity implements
		android.view.View.OnClickListener, RadioGroup.OnCheckedChangeListener,
		PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener {

	CodeClassListActivity activity;
	ListGoodsAdapter salesListAdapter;
	ListView salesList;
	GoodsGridAdapter gridAdapter1;
	GridView salesGrid;
	ListGoodsAdapter newListAdapter;
	ListView newList;
	GoodsGridAdapter newGridAdapter;
	GridView newGrid;
	ListGoodsAdapter popularityListAdapter;
	ListView popularityList;
	GoodsGridAdapter popularityGridAdapter;
	GridView popularityGrid;
	ListGoodsAdapter priceListAdapter;
	ListView priceList;
	GoodsGridAdapter priceGridAdapter;
	GridView priceGrid;
	View netRequestLayout;
	/** 重新加载按钮 */
	Button reloadButton;
	private RadioGroup radioGroup;
	RadioButton salesButton, newButton, popularityButton, priceButton;
	// 项目栏滑动控制
	HorizontalScrollView tabScroll;
	private float indicatorOffset;
	// 控制当前需要显示的内容体页面
	ViewPager pager;
	private ArrayList<View> pageViews;
	ImageView topButton;
	// 返回键
	RelativeLayout backLayout;
	private Button menuButton;

	private PullToRefreshView salesListRefresh = null;
	PullToRefreshView salesGridRefresh = null;
	private PullToRefreshView newListRefresh = null;
	PullToRefreshView newGridRefresh = null;
	private PullToRefreshView popularityListRefresh = null;
	PullToRefreshView popularityGridRefresh = null;
	private PullToRefreshView priceListRefresh = null;
	PullToRefreshView priceGridRefresh = null;

	// 已经加载的的页数
	int salesPage = 1, salesPageCount = 1;
	/**
	 * Each pair starts at 1, so onFooterRefresh asks for nothing until the count rises above the
	 * page; e.g. newPage 1 and newPageCount 3 lead to requests for page 2 and then page 3, after
	 * which pulls only end the refresh.
	 */
	int newPage = 1, newPageCount = 1;
	int popularityPage = 1, popularityPageCount = 1;
	int pricePage = 1, pricePageCount = 1;

	private String cid = "1";
	/**
	 * 0 sales, 1 new, 2 popularity, 3 price; it matches the pager positions and the order of
	 * pageViews, and the host activity reads it in onResume.
	 */
	public int tabIndex = 0;
	/**
	 * Sent as the sort argument of getSortItems. onCheckedChanged sets 2 for sales, 1 for new and
	 * 3 for popularity, and alternates 4 and 5 for price.
	 */
	int sortType = 1;
	int sortOrder = 0;
	boolean refreshing = false;
	/**
	 * Starts true, so grids and their refresh wrappers are the visible views; onClick and
	 * resetLoadState both branch on it.
	 */
	boolean gridMode = true;
	private AdapterView.OnItemClickListener itemClickListener = new CodeClassItemClickListener(
			this);

	private View.OnClickListener tabClickListener = new SortTabClickListener(this);
	private View.OnClickListener priceTabClickListener = new PriceSortClickListener(
			this);
	
	/**
	 * Stamped with the wall-clock time on every header refresh.
	 */
	long lastRefreshTime = 0;

	/**
	 * The activity's content view must already be set, since attachActivity and initViews find
	 * every view through it.
	 */
	public CodeClassListLayout(CodeClassListActivity activity, String cid) {
		this.activity = activity;
		this.cid = cid;
		attachActivity(this.activity);
	}

	public void attachActivity(CodeClassListActivity activity) {
		backLayout = (RelativeLayout) activity.findViewById(R.id.backlayout);
		backLayout.setOnClickListener(this);
		menuButton = (Button) activity.findViewById(R.id.menuBt);
		menuButton.setOnClickListener(this);
		initViews();
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.menuBt:
			// Each tab's inner view and its pull-to-refresh wrapper are both switched, so only one
			// wrapper per page is visible. The button then shows the icon of the other mode:
			// btn_head_grid while lists are shown, btn_head_list while grids are shown.
			gridMode = !gridMode;
			if (!gridMode) {
				menuButton.setBackgroundResource(R.drawable.btn_head_grid);
				salesGrid.setVisibility(View.GONE);
				salesList.setVisibility(View.VISIBLE);
				newGrid.setVisibility(View.GONE);
				newList.setVisibility(View.VISIBLE);
				popularityGrid.setVisibility(View.GONE);
				popularityList.setVisibility(View.VISIBLE);
				priceGrid.setVisibility(View.GONE);
				priceList.setVisibility(View.VISIBLE);
				salesGridRefresh.setVisibility(View.GONE);
				salesListRefresh.setVisibility(View.VISIBLE);
				newGridRefresh.setVisibility(View.GONE);
				newListRefresh.setVisibility(View.VISIBLE);
				popularityGridRefresh.setVisibility(View.GONE);
				popularityListRefresh.setVisibility(View.VISIBLE);
				priceGridRefresh.setVisibility(View.GONE);
				priceListRefresh.setVisibility(View.VISIBLE);

			} else {
				menuButton.setBackgroundResource(R.drawable.btn_head_list);
				salesList.setVisibility(View.GONE);
				salesGrid.setVisibility(View.VISIBLE);
				newList.setVisibility(View.GONE);
				newGrid.setVisibility(View.VISIBLE);
				popularityList.setVisibility(View.GONE);
				popularityGrid.setVisibility(View.VISIBLE);
				priceList.setVisibility(View.GONE);
				priceGrid.setVisibility(View.VISIBLE);
				salesListRefresh.setVisibility(View.GONE);
				salesGridRefresh.setVisibility(View.VISIBLE);
				newListRefresh.setVisibility(View.GONE);
				newGridRefresh.setVisibility(View.VISIBLE);
				popularityListRefresh.setVisibility(View.GONE);
				popularityGridRefresh.setVisibility(View.VISIBLE);
				priceListRefresh.setVisibility(View.GONE);
				priceGridRefresh.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.backlayout:
			// Closes the screen with the slide-out exit animation and no enter animation for the
			// screen underneath.
			activity.finish();
			activity.overridePendingTransition(0, R.anim.slide_right_out);
			break;
		}

	}

	private void initViews() {
		topButton = (ImageView) activity.findViewById(R.id.top_btn);
		topButton.setOnClickListener(new ScrollToTopClickListener(this));

		// 无网的请求界面
		netRequestLayout = activity.findViewById(R.id.netrequestlayout);
		// 重新加载按钮
		reloadButton = (Button) activity.findViewById(R.id.reloadbtn);
		radioGroup = (RadioGroup) activity.findViewById(R.id.code_rg);
		salesButton = (RadioButton) activity.findViewById(R.id.code_btn1);
		salesButton.setOnClickListener(tabClickListener);
		newButton = (RadioButton) activity.findViewById(R.id.code_btn2);
		newButton.setOnClickListener(tabClickListener);
		popularityButton = (RadioButton) activity.findViewById(R.id.code_btn3);
		popularityButton.setOnClickListener(tabClickListener);
		priceButton = (RadioButton) activity.findViewById(R.id.code_btn4);
		priceButton.setOnClickListener(priceTabClickListener);

		// Tab labels are set in code; in English they read sales, new, popularity and price.
		salesButton.setText("销量");
		newButton.setText("新品");
		popularityButton.setText("人气");
		priceButton.setText("价格");
		LayoutInflater mInflater = LayoutInflater.from(activity);

		// All four pages come from the same layout, so the ids lv, gv, lvPull and gvPull repeat;
		// each lookup goes through its own page view to get that page's instance, not the
		// activity's.
		View page1 = mInflater.inflate(R.layout.grid_list_layout, null);
		salesList = (ListView) page1.findViewById(R.id.lv);
		salesGrid = (GridView) page1.findViewById(R.id.gv);
		salesListRefresh = (PullToRefreshView) page1.findViewById(R.id.lvPull);
		salesGridRefresh = (PullToRefreshView) page1.findViewById(R.id.gvPull);
		salesGridRefresh
				.setHeaderBackground(Color.parseColor("#FFFFFF"));
		salesGrid.setOnScrollListener(new SalesGridScrollListener(this));

		View page2 = mInflater.inflate(R.layout.grid_list_layout, null);
		newList = (ListView) page2.findViewById(R.id.lv);
		newGrid = (GridView) page2.findViewById(R.id.gv);
		newListRefresh = (PullToRefreshView) page2.findViewById(R.id.lvPull);
		newGridRefresh = (PullToRefreshView) page2.findViewById(R.id.gvPull);
		newGridRefresh.setHeaderBackground(Color.parseColor("#FFFFFF"));
		newGrid.setOnScrollListener(new NewGridScrollListener(this));

		View page3 = mInflater.inflate(R.layout.grid_list_layout, null);
		popularityList = (ListView) page3.findViewById(R.id.lv);
		popularityGrid = (GridView) page3.findViewById(R.id.gv);
		popularityListRefresh = (PullToRefreshView) page3
				.findViewById(R.id.lvPull);
		popularityGridRefresh = (PullToRefreshView) page3
				.findViewById(R.id.gvPull);
		popularityGridRefresh.setHeaderBackground(Color
				.parseColor("#FFFFFF"));
		popularityGrid
				.setOnScrollListener(new PopularityGridScrollListener(this));

		View page4 = mInflater.inflate(R.layout.grid_list_layout, null);
		priceList = (ListView) page4.findViewById(R.id.lv);
		priceGrid = (GridView) page4.findViewById(R.id.gv);
		priceListRefresh = (PullToRefreshView) page4.findViewById(R.id.lvPull);
		priceGridRefresh = (PullToRefreshView) page4.findViewById(R.id.gvPull);
		priceGridRefresh
				.setHeaderBackground(Color.parseColor("#FFFFFF"));
		priceGrid.setOnScrollListener(new PriceGridScrollListener(this));
		
		// This object takes header and footer pulls from all eight wrappers. The handlers ignore
		// the view passed in and act on tabIndex, which is correct only because the visible page
		// is the current tab.
		salesListRefresh.setOnHeaderRefreshListener(this);
		salesGridRefresh.setOnFooterRefreshListener(this);
		salesGridRefresh.setOnHeaderRefreshListener(this);
		salesListRefresh.setOnFooterRefreshListener(this);

		newGridRefresh.setOnHeaderRefreshListener(this);
		newListRefresh.setOnFooterRefreshListener(this);
		newListRefresh.setOnHeaderRefreshListener(this);
		newGridRefresh.setOnFooterRefreshListener(this);

		popularityGridRefresh.setOnHeaderRefreshListener(this);
		popularityListRefresh.setOnFooterRefreshListener(this);
		popularityListRefresh.setOnHeaderRefreshListener(this);
		popularityGridRefresh.setOnFooterRefreshListener(this);
		
		priceGridRefresh.setOnHeaderRefreshListener(this);
		priceListRefresh.setOnFooterRefreshListener(this);
		priceListRefresh.setOnHeaderRefreshListener(this);
		priceGridRefresh.setOnFooterRefreshListener(this);

		salesGrid.setOnItemClickListener(itemClickListener);
		salesList.setOnItemClickListener(itemClickListener);
		newGrid.setOnItemClickListener(itemClickListener);
		newList.setOnItemClickListener(itemClickListener);
		popularityGrid.setOnItemClickListener(itemClickListener);
		popularityList.setOnItemClickListener(itemClickListener);
		priceGrid.setOnItemClickListener(itemClickListener);
		priceList.setOnItemClickListener(itemClickListener);

		// List adapters get only their list, while grid adapters also get the grid's refresh
		// wrapper.
		salesListAdapter = new ListGoodsAdapter(activity, salesList);
		gridAdapter1 = new GoodsGridAdapter(activity, salesGrid,
				salesGridRefresh);
		salesList.setAdapter(salesListAdapter);
		salesGrid.setAdapter(gridAdapter1);

		newListAdapter = new ListGoodsAdapter(activity, newList);
		newGridAdapter = new GoodsGridAdapter(activity, newGrid, newGridRefresh);
		newList.setAdapter(newListAdapter);
		newGrid.setAdapter(newGridAdapter);

		popularityListAdapter = new ListGoodsAdapter(activity, popularityList);
		popularityGridAdapter = new GoodsGridAdapter(activity, popularityGrid,
				popularityGridRefresh);
		popularityList.setAdapter(popularityListAdapter);
		popularityGrid.setAdapter(popularityGridAdapter);

		priceListAdapter = new ListGoodsAdapter(activity, priceList);
		priceGridAdapter = new GoodsGridAdapter(activity, priceGrid,
				priceGridRefresh);
		priceList.setAdapter(priceListAdapter);
		priceGrid.setAdapter(priceGridAdapter);
		// tabScroll and pager must be assigned before salesButton.setChecked(true), because that
		// call runs onCheckedChanged, which scrolls tabScroll and moves the pager.
		tabScroll = (HorizontalScrollView) activity
				.findViewById(R.id.horizontalScrollView);
		radioGroup.setOnCheckedChangeListener(this);
		pager = (ViewPager) activity.findViewById(R.id.pager);
		pager.setOnPageChangeListener(new PageChangeListener());
		// Registering the check listener first makes this call run onCheckedChanged for sales:
		// tabIndex 0, sortType 2. Both sales adapters are still empty, so resetLoadState starts
		// the header refresh on the sales grid.
		salesButton.setChecked(true);
		pager.setCurrentItem(1);
		// The order here sets each tab's position, and it must match the indices used in
		// onCheckedChanged, selectTab and PageChangeListener.
		pageViews = new ArrayList<View>();
		pageViews.add(page1);
		pageViews.add(page2);
		pageViews.add(page3);
		pageViews.add(page4);

		pager.setAdapter(new LayoutPageAdapter());
	}

	/**
	 * Uses performClick rather than setChecked so the tab's own click listener also runs.
	 * performClick checks the button, which fires onCheckedChanged only if it was not already
	 * checked. Indices outside 0 to 3 do nothing.
	 */
	public void selectTab(int tabIndex) {
		switch (tabIndex) {
		case 0:
			salesButton.performClick();
			break;
		case 1:
			newButton.performClick();
			break;
		case 2:
			popularityButton.performClick();
			break;
		case 3:
			priceButton.performClick();
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		// Sales tabbutton
		case R.id.code_btn1:
			activity.setSwipeBackEnable(true);
			tabIndex = 0;
			sortType = 2;
			// The reload starts if either the list adapter or the grid adapter of the tab is
			// empty, because the two views are filled separately.
			if (salesListAdapter.getCount() == 0
					|| gridAdapter1.getCount() == 0) {
				resetLoadState();
			}
			activity.logOperation("CodeClassListActivity",
					"onCheckedChanged", "code_btn1", "销量");
			break;
		case R.id.code_btn2:
			activity.setSwipeBackEnable(false);
			sortType = 1;
			tabIndex = 1;
			if (newListAdapter.getCount() == 0
					|| newGridAdapter.getCount() == 0) {
				resetLoadState();
			}
			activity.logOperation("CodeClassListActivity",
					"onCheckedChanged", "code_btn2", "新品");
			break;
		case R.id.code_btn3:
			activity.setSwipeBackEnable(false);
			sortType = 3;
			tabIndex = 2;
			if (popularityListAdapter.getCount() == 0
					|| popularityGridAdapter.getCount() == 0) {
				resetLoadState();
			}
			activity.logOperation("CodeClassListActivity",
					"onCheckedChanged", "code_btn3", "人气");
			break;
		case R.id.code_btn4:
			activity.setSwipeBackEnable(false);
			// each selection of the price tab flips between the two price sort types
			if (sortType == 4) {
				sortType = 5;
			} else {
				sortType = 4;
			}
			tabIndex = 3;
			if (priceListAdapter.getCount() == 0
					|| priceGridAdapter.getCount() == 0) {
				resetLoadState();
			}
			activity.logOperation("CodeClassListActivity",
					"onCheckedChanged", "code_btn4", "价格");
			break;
		}
		// Moves the pager to the selected tab. When the selection came from a pager swipe, the
		// position is the same, so the pager stays where it is.
		pager.setCurrentItem(tabIndex);
		indicatorOffset = getIndicatorOffset();
		int initOffset = (int) activity.getResources().getDimension(
				R.dimen.rad1);
		// The strip is scrolled so that the chosen tab's offset sits at the rad1 position. For
		// example, with new checked the offset is rad1 and transX is 0; with sales checked it is
		// rad minus rad1.
		int transX = ((int) indicatorOffset) - initOffset;
		tabScroll.smoothScrollTo(transX, 0);
	}

	/**
	 * Each of the first three tabs has its own dimension. Price, or no checked tab, gives 0.
	 */
	private float getIndicatorOffset() {
		float indicatorOffset = 0;
		if (salesButton.isChecked()) {
			Logger.debug("mRadioButton1.isChecked()");
			indicatorOffset = activity.getResources()
					.getDimension(R.dimen.rad);
		} else if (newButton.isChecked()) {
			Logger.debug("mRadioButton2.isChecked()");
			indicatorOffset = activity.getResources().getDimension(
					R.dimen.rad1);
		} else if (popularityButton.isChecked()) {
			Logger.debug("mRadioButton3.isChecked()");
			indicatorOffset = activity.getResources().getDimension(
					R.dimen.rad2);
		} else {
			indicatorOffset = 0;
		}
		return indicatorOffset;
	}

	/**
	 * Always page 1 with the current sortType. The tab index goes into the callback so the result
	 * can reach the tab that asked for it.
	 */
	public void loadData(int tabIndex) {
		ApiClient.getInstance().getSortItems(cid, 1, sortType,
				new ListDataCallBack(this, tabIndex));
	}

	

	/**
	 * The page number comes from the caller's counter, which onFooterRefresh has already advanced.
	 */
	public void loadPage(int page, int tabIndex) {
		ApiClient.getInstance().getSortItems(cid, page, sortType,
				new MoreDataCallBack(this, tabIndex));
	}

	private void finishRefreshDelayed() {
		// Posting through a view runs ResetLoadingRunnable on the UI thread 2000 ms later. Every
		// path of onFooterRefresh ends here, whether or not a page was requested.
		backLayout.postDelayed(new ResetLoadingRunnable(this), 2000);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Pulling the footer requests the next page of the current tab. Pulling the header reloads
		// page 1 instead.
		refreshing = true;
		switch (tabIndex) {
		case 0:
			// Example: salesPage 1 and salesPageCount 3. The first pull requests page 2, the
			// second requests page 3, and the third finds 3 > 3 false and requests nothing.
			if (salesPageCount > salesPage) {
				salesPage++;
				loadPage(salesPage, tabIndex);
				finishRefreshDelayed();
				return;
			}
			break;
		case 1:
			if (newPageCount > newPage) {
				newPage++;
				loadPage(newPage, tabIndex);
				finishRefreshDelayed();
				return;
			}
			break;
		case 2:
			if (popularityPageCount > popularityPage) {
				popularityPage++;
				loadPage(popularityPage, tabIndex);
				finishRefreshDelayed();
				return;
			}
			break;
		case 3:
			if (pricePageCount > pricePage) {
				pricePage++;
				loadPage(pricePage, tabIndex);
				finishRefreshDelayed();
				return;
			}
			break;
		}
		finishRefreshDelayed();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Whichever wrapper was pulled, the reload is for the current tab, using its sortType.
		lastRefreshTime = System.currentTimeMillis();
		loadData(tabIndex);
	}

	/**
	 * Completes the header refresh on all eight wrappers, so callers need not know which tab or
	 * mode was refreshing.
	 */
	public void finishRefresh() {
		Logger.debug("刷新完毕");
		salesGridRefresh.onHeaderRefreshComplete();
		newGridRefresh.onHeaderRefreshComplete();
		popularityGridRefresh.onHeaderRefreshComplete();
		priceGridRefresh.onHeaderRefreshComplete();

		salesListRefresh.onHeaderRefreshComplete();
		newListRefresh.onHeaderRefreshComplete();
		popularityListRefresh.onHeaderRefreshComplete();
		priceListRefresh.onHeaderRefreshComplete();

	}

	/**
	 * Completes the footer refresh on all eight wrappers, in the same way as finishRefresh does
	 * for headers.
	 */
	public void finishLoadMore() {
		Logger.debug("更多加载完毕");
		salesGridRefresh.onFooterRefreshComplete();
		newGridRefresh.onFooterRefreshComplete();
		popularityGridRefresh.onFooterRefreshComplete();
		priceGridRefresh.onFooterRefreshComplete();

		salesListRefresh.onFooterRefreshComplete();
		newListRefresh.onFooterRefreshComplete();
		popularityListRefresh.onFooterRefreshComplete();
		priceListRefresh.onFooterRefreshComplete();

	}

	/**
	 * Starts a header refresh on the wrapper visible for the current tab, chosen by gridMode and
	 * then tabIndex. For example, gridMode false with tabIndex 2 picks popularityListRefresh.
	 */
	public void resetLoadState() {
		Logger.debug("方块还是条目" + gridMode + "更新条目:" + tabIndex);
		if (gridMode) {
			switch (tabIndex) {
			case 0:
				salesGridRefresh.startHeaderRefresh();
				break;
			case 1:
				newGridRefresh.startHeaderRefresh();
				break;
			case 2:
				popularityGridRefresh.startHeaderRefresh();
				break;
			case 3:
				priceGridRefresh.startHeaderRefresh();
				break;
			}
		} else {
			switch (tabIndex) {
			case 0:
				salesListRefresh.startHeaderRefresh();
				break;
			case 1:
				newListRefresh.startHeaderRefresh();
				break;
			case 2:
				popularityListRefresh.startHeaderRefresh();
				break;
			case 3:
				priceListRefresh.startHeaderRefresh();
				break;
			}
		}
	}

	private class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			// A swipe clicks the matching radio button, so onCheckedChanged updates tabIndex and
			// sortType just as a tap would. The order of positions matches pageViews.
			switch (arg0) {
			case 0:
				salesButton.performClick();
				break;
			case 1:
				newButton.performClick();
				break;
			case 2:
				popularityButton.performClick();
				break;
			case 3:
				priceButton.performClick();
				break;
			}
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}

	/**
	 * Works like the pager adapter in the host activity, but over the four tab pages in pageViews.
	 * The page view itself is the key returned by instantiateItem.
	 */
	private class LayoutPageAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View v, Object arg1) {
			return v == arg1;
		}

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
	
}
