/*
 * Shows a paged list of comments for the product id passed in the "Cid" extra. onResume clears the
 * adapter, resets to page 1 and calls loadComments, which asks ApiClient for one page and hands
 * the reply to CommentLoadCallback. That callback writes currentPage and totalPages back into this
 * activity and fills commentAdapter. Tapping the load-more row asks for the next page only while
 * totalPages is greater than currentPage.
 */
package com.garnelio.code.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garnelio.main.BaseActivity;
import com.garnelio.main.R;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.weight.NestListView;
import com.umeng.analytics.MobclickAgent;

/**
 * 产品评论页面
 */
public class CodeDetailCommActivity extends BaseActivity implements
		View.OnClickListener {

	// 评论当前页与总页数
	int currentPage = 1;
	/**
	 * Starts at 1, so load-more does nothing until the first reply sets the real total.
	 */
	int totalPages = 1;

	// 评论listview
	private NestListView commListView;
	CommentAdapter commentAdapter;

	// 加载更多
	TextView loadingText;
	ProgressBar loadingBar;
	private LinearLayout loadMoreLayout;
	private String commentId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.code_detail__comm_activityt);
		initViews();
		initAdapter();
	}

	private void initViews() {
		commListView = (NestListView) findViewById(R.id.commLv);
		commentId = getIntent().getStringExtra("Cid");
		// 评论“加载更多”
		loadMoreLayout = (LinearLayout) findViewById(R.id.cod_review_load_lin);
		loadingBar = (ProgressBar) findViewById(R.id.cod_review_load_progressbar);
		loadingText = (TextView) findViewById(R.id.cod_review_loading_tv);
		loadMoreLayout.setOnClickListener(this);
	}

	/**
	 * 初始化评论适配器
	 */
	private void initAdapter() {
		commentAdapter = new CommentAdapter(this, commListView);
		commListView.setAdapter(commentAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cod_review_load_lin:
			// With currentPage 2 and totalPages 3, a tap moves to page 3; at page 3 of 3 the tap
			// is ignored.
			if (totalPages > currentPage) {
				currentPage++;
				loadingBar.setVisibility(View.VISIBLE);
				loadingText.setText("加载..");
				loadComments();
			}
			break;
		}

	}

	/**
	 * 获取评论
	 */
	public void loadComments() {
		ApiClient.getInstance().getItemAppraisal(
				commentId + "", currentPage,
				new CommentLoadCallback(this));
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		loadingText.setText("正在刷新评论");
		loadingBar.setVisibility(View.VISIBLE);
		// Every return to the screen reloads from page 1, so the pages already shown are dropped
		// first to avoid listing them twice.
		commentAdapter.clearComments();
		currentPage = 1;
		loadComments();
		super.onResume();
	}

	@Override
	protected void onStop() {
		MobclickAgent.onPause(this);
		super.onStop();
	}

}
