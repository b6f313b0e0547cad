/*
 * Handles the response for the user's posts list. It ends the pull-down refresh first, then parses
 * a ResultEntity and copies its current page and page total into the activity. When the total is
 * above zero, it replaces the adapter contents with the parsed ForumEntity list. Any exception
 * while parsing hides the list and shows emptyLayout instead, and a network failure shows a toast
 * and ends the header refresh.
 */
package com.garnelio.usercenter;

import android.view.View;

import com.garnelio.forum.ForumEntity;
import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.google.gson.Gson;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 我的帖子加载回调函数
 *
 */
class MyMsgLoadCallback extends AjaxCallBack {

	final UserMyMsgActivity activity;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 *            我的帖子activity对象
	 */
	MyMsgLoadCallback(UserMyMsgActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t) {
		handleResponse((String) t);
	}

	/**
	 * 处理结果
	 * 
	 * @param strResult
	 */
	public void handleResponse(String strResult) {
		super.onSuccess(strResult);
		Logger.debug("获取帖子格式:" + strResult);
		// Called before any check, so every successful response ends the header refresh; the later
		// calls repeat it.
		activity.pullToRefresh.onHeaderRefreshComplete();
		if (strResult == null || strResult.equals("")) {
			ToastUtil.showToast("没有获取到该类帖子");
		} else {

			try {
				Gson gson = new Gson();

				ResultEntity rst = gson.fromJson(strResult, ResultEntity.class);
				// page and maxPage are stored even when the total is zero, so later paging logic
				// sees them.
				activity.page = rst.getCurrentPage();
				activity.maxPage = rst.getPageTotal();
				// A page total of 0 leaves the current adapter contents unchanged.
				if (activity.maxPage > 0) {
					List<ForumEntity> reviewList = gson.fromJson(
							rst.getContent(), new MyMsgForumListTypeToken(this)
									.getType());

					// Clears before adding, so this response replaces the list instead of
					// extending it.
					activity.adapter.clear();
					activity.adapter.addItems(reviewList);
					activity.adapter.notifyDataSetChanged();
				} else {
					activity.pullToRefresh.onHeaderRefreshComplete();
				}

			} catch (Exception e) {
				activity.pullToRefresh.onHeaderRefreshComplete();
				activity.pullToRefresh.setVisibility(View.GONE);
				activity.emptyLayout.setVisibility(View.VISIBLE);
			}

		}

	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		super.onFailure(t, strMsg);
		ToastUtil.showToast("加载失败请检查网络!");
		activity.pullToRefresh.onHeaderRefreshComplete();

	}

}
