/*
 * Screen showing a grid of goods found either by a numeric category id or by search text. Three
 * launch helpers put advID, searchContent and title into the intent. onCreate wires the grid,
 * adapter and pull-to-refresh view, then starts a footer refresh. onFooterRefresh picks a
 * category, tag or keyword request, and its callback later fills the shared adapter and ends the
 * refresh.
 */
package com.garnelio.code.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.TextView;

import com.garnelio.code.GoodsGridAdapter;
import com.garnelio.code.detail.ProDetailActivity;
import com.garnelio.main.R;
import com.garnelio.main.SwipeBaseActivity;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.weight.PullToRefreshView;
import com.garnelio.weight.PullToRefreshView.OnFooterRefreshListener;
import com.garnelio.weight.PullToRefreshView.OnHeaderRefreshListener;

/**
 * 由右侧分类或者是首页搜索关键字展示搜索关键字相关的商品
 * 
 */
public class CodeSearchActivity extends SwipeBaseActivity implements
		OnClickListener, OnHeaderRefreshListener, OnFooterRefreshListener {
	private TextView searchTextView;
	private GridView gridView;
	/**
	 * Package-private so the search callbacks can end the footer refresh on it.
	 */
	PullToRefreshView pullToRefreshView = null;
	/**
	 * Shared with the callbacks, which clear it and refill it with each non-empty result.
	 */
	GoodsGridAdapter adapter;
	private String searchContent = "";
	/**
	 * Read from the "serverip" extra and passed only to category searches; none of the launch
	 * helpers here put that extra.
	 */
	String serverIp;

	/**
	 * advID "15" sends onFooterRefresh down the text-search path, and the empty title makes the
	 * header show searchContent.
	 */
	public static void launch(Activity activity, String searchContent) {
		Intent intent = new Intent(activity, CodeSearchActivity.class);
		intent.putExtra("advID", "15");
		intent.putExtra("searchContent", searchContent);
		intent.putExtra("title", "");
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_right_in, 0);
	}

	/**
	 * Same as launch, except that a non-empty title is shown in the header instead of the search
	 * text.
	 */
	public static void launchWithTitle(Activity activity, String searchContent,
			String title) {
		Intent intent = new Intent(activity, CodeSearchActivity.class);
		intent.putExtra("advID", "15");
		intent.putExtra("searchContent", searchContent);
		intent.putExtra("title", title);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_right_in, 0);
	}

	/**
	 * Any advID other than "15" is parsed with Integer.parseInt for a category search, so it must
	 * be numeric text; "15" still searches by text.
	 */
	public static void launchWithAdvId(Activity activity, String advId,
			String searchContent) {
		Intent intent = new Intent(activity, CodeSearchActivity.class);
		intent.putExtra("advID", advId);
		intent.putExtra("searchContent", searchContent);
		intent.putExtra("title", "");
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_right_in, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.code_search_activity);
		this.findViewById(R.id.backlayout).setOnClickListener(this);
		searchTextView = (TextView) this.findViewById(R.id.searchTv);
		pullToRefreshView = (PullToRefreshView) findViewById(R.id.pull);
		gridView = (GridView) findViewById(R.id.gv);
		adapter = new GoodsGridAdapter(this, gridView, pullToRefreshView);
		gridView.setAdapter(adapter);
		pullToRefreshView.setOnHeaderRefreshListener(this);
		pullToRefreshView.setOnFooterRefreshListener(this);
		gridView.setOnItemClickListener(itemClickListener);
		serverIp = getIntent().getStringExtra("serverip");
		// Replaces the empty-string default, and it becomes null if the extra is absent.
		searchContent = getIntent().getStringExtra("searchContent");
		String title = getIntent().getStringExtra("title");
		// A non-empty title wins, an empty title falls back to searchContent, and a null title
		// leaves the layout's text.
		if (title != null) {
			if (title.equals("")) {
				if (searchContent != null) {
					searchTextView.setText(searchContent);
				}
			} else {
				searchTextView.setText(title);
			}
		}
		// Begins in the footer-refresh state; the search callbacks end it with
		// onFooterRefreshComplete.
		pullToRefreshView.startFooterRefresh();

	}

	private OnItemClickListener itemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// position indexes adapter.goodsList, which each callback replaces as a whole, so it
			// matches the items currently shown.
			ProDetailActivity.launch(CodeSearchActivity.this,
					adapter.goodsList.get(position).getItemId());
			return;
		}

	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backlayout:
			finish();
			overridePendingTransition(0, R.anim.slide_right_out);
			break;
		default:
			break;
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Pulling down sends no request: after 1000 ms it only shows a toast and ends the header
		// refresh.
		pullToRefreshView.postDelayed(new Runnable() {

			@Override
			public void run() {
				ToastUtil.showToast("数据所有加载完成啦");
				pullToRefreshView.onHeaderRefreshComplete();
			}
		}, 1000);

	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		String advId = getIntent().getStringExtra("advID");
		if (advId != null) {
			Logger.debug("advID:" + advId);
		}
		// A null advID also falls through to the text search.
		if (advId != null && !advId.equals("15")) {
			searchByCategory(Integer.parseInt(advId));
		} else {
			// 含逗号的关键字按标签搜索
			if (searchContent.indexOf(',') > 0) {
				// Example: "a,b" has a comma at index 1 and goes to tag search, while ",a" has its
				// comma at index 0 and goes to keyword search.
				searchByTag(searchContent);
			} else {
				ApiClient.getInstance().searchItem(searchContent,
						new KeywordSearchCallback(this));
			}
		}
	}

	/**
	 * 分类搜索
	 * 
	 * @param adver
	 */
	public void searchByCategory(int adver) {
		// serverIp is sent along with the id, so it is null when the intent lacked that extra.
		ApiClient.getInstance().getAdvRecItemsFromUrl(adver, serverIp,
				new CategorySearchCallback(this));
	}

	/**
	 * 标签搜索
	 * 
	 * @param tag
	 */
	public void searchByTag(String tag) {
		ApiClient.getInstance().getItemList(tag, new TagSearchCallback(this));
	}

}
