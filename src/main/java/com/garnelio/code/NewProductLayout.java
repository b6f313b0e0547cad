/*
 * Shows new-product goods in a list and in a grid, each inside its own pull-to-refresh view, and a
 * menu button switches which one is visible. A header pull resets to page 1, and RefreshRunnable
 * and RefreshCallBack then replace the content of both adapters. A footer pull advances
 * currentPage, and LoadMoreCallBack appends the next page. The callbacks write currentPage and
 * pageTotal back from each response and then call finishRefresh or finishLoadMore, which complete
 * both pull views.
 */
package com.garnelio.code;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garnelio.main.R;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.weight.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class NewProductLayout extends LinearLayout implements View.OnClickListener,
		PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
	private LayoutInflater inflater = null;
	CodeMainActivity activity;
	private PullToRefreshView listPullView = null;
	private PullToRefreshView gridPullView = null;
	ListView listView;
	GridView gridView;
	private AdapterView.OnItemClickListener listItemListener = new ListItemClickListener(
			this);
	private AdapterView.OnItemClickListener gridItemListener = new GridItemClickListener(
			this);
	ListGoodsAdapter listAdapter;
	GoodsGridAdapter gridAdapter;
	/**
	 * Static, so every instance shares the mode, and the callbacks read it directly to decide
	 * which adapter to notify; it starts as true.
	 */
	static boolean gridMode = true;

	/**
	 * Replaced by the first non-empty refresh result; refreshIfEmpty checks it to decide whether
	 * an initial load is still needed.
	 */
	List<CodeGoodsListEntiy> goods = null;
	/**
	 * Page counters, overwritten from each server response; onFooterRefresh compares them to
	 * decide whether another page exists.
	 */
	int currentPage = 1;
	int pageTotal = 1;

	private Button backButton;
	private Button menuButton;

	public NewProductLayout(CodeMainActivity activity) {
		super(activity);
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		View contentView = inflater.inflate(
				R.layout.code_newprocduct_layout, null);
		listPullView = (PullToRefreshView) contentView
				.findViewById(R.id.pull);
		gridPullView = (PullToRefreshView) contentView
				.findViewById(R.id.pull2);
		listView = (ListView) contentView.findViewById(R.id.lv);
		gridView = (GridView) contentView.findViewById(R.id.gv);
		listAdapter = new ListGoodsAdapter(activity, listView);
		gridAdapter = new GoodsGridAdapter(activity, gridView, gridPullView);
		listView.setAdapter(listAdapter);
		gridView.setAdapter(gridAdapter);
		listPullView.setOnHeaderRefreshListener(this);
		listPullView.setOnFooterRefreshListener(this);
		gridPullView.setOnHeaderRefreshListener(this);
		gridPullView.setOnFooterRefreshListener(this);
		backButton = (Button) contentView.findViewById(R.id.backBt);
		menuButton = (Button) contentView.findViewById(R.id.menuBt);
		backButton.setOnClickListener(this);
		menuButton.setOnClickListener(this);
		gridView.setOnItemClickListener(gridItemListener);
		listView.setOnItemClickListener(listItemListener);
		goods = new ArrayList<CodeGoodsListEntiy>();
		addView(contentView);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBt:
			activity.setCurrentPage(0);
			break;
		case R.id.menuBt:
			// Toggling flips the shared static flag, swaps the button icon and shows only the
			// matching pull view; both adapters already hold the same goods.
			gridMode=!gridMode;
			if(gridMode){
				menuButton.setBackgroundResource(R.drawable.btn_head_grid);
				listPullView.setVisibility(View.GONE);
				gridPullView.setVisibility(View.VISIBLE);
			}else{
				menuButton.setBackgroundResource(R.drawable.btn_head_list);
				listPullView.setVisibility(View.VISIBLE);
				gridPullView.setVisibility(View.GONE);
			}
			break;
		}
	}

	/**
	 * Triggers the grid pull view's header refresh only while no goods have been loaded, so calls
	 * after the first non-empty load do nothing.
	 */
	public void refreshIfEmpty() {
		if (goods.size() == 0) {
			gridPullView.startHeaderRefresh();
		}
	}
	
	/**
	 * Requests currentPage, which onFooterRefresh has already advanced, and a new LoadMoreCallBack
	 * handles the response.
	 */
	public void getmoreData() {
		ApiClient.getInstance().getNewItems(currentPage,
				new LoadMoreCallBack(this));
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The footer pull fetches the next page, e.g. on page 2 of 3 it requests page 3. At the
		// last page it waits one second, then toasts and ends the loading state.
		if (pageTotal > currentPage) {
			currentPage++;
			getmoreData();
		} else {
			// In grid mode the done runnable is posted on the grid pull view, otherwise on the
			// list pull view; both runnables do the same thing.
			if (gridMode) {
				gridPullView.postDelayed(new HeaderDoneRunnable(this), 1000);
			} else {
				listPullView.postDelayed(new FooterDoneRunnable(this), 1000);
			}
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// The header pull restarts from page 1 and reloads after half a second.
		currentPage = 1;
		// Posted on the list pull view in either mode; the runnable reads currentPage only when it
		// runs.
		listPullView.postDelayed(new RefreshRunnable(this), 500);
	}

	/**
	 * Completes the header state on both pull views, since either one may have started the
	 * refresh.
	 */
	public void finishRefresh() {
		gridPullView.onHeaderRefreshComplete();
		listPullView.onHeaderRefreshComplete();
	}

	/**
	 * Completes the footer state on both pull views, since either one may have started the load.
	 */
	public void finishLoadMore() {
		gridPullView.onFooterRefreshComplete();
		listPullView.onFooterRefreshComplete();
	}
}
