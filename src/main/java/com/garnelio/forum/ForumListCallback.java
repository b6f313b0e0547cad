/*
 * Handles the forum list response: it ends the loading UI, unwraps the ResultEntity envelope,
 * parses its content into ForumEntity items and merges them into the activity's listData. Page 1
 * replaces listData, may pull an advertisement into advEntity and restarts the cache for the
 * current sort. Later pages append to both listData and the cache, and each cache's page mark
 * records how far that sort has loaded.
 */
package com.garnelio.forum;

import com.garnelio.code.HomePageProEntity;
import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.weight.LoadingDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ForumListCallback extends AjaxCallBack {
	final ForumListActivity activity;

	ForumListCallback(ForumListActivity activity) {
		this.activity = activity;
	}

	public void onSuccess(Object result) {
		handleListResponse((String) result);
	}

	public void handleListResponse(String response) {
		super.onSuccess(response);
		// If the load started under a second ago (lastRefreshTime), showing the list and ending
		// the loader is postponed 500 ms through ShowListRunnable; otherwise it happens at once.
		if (System.currentTimeMillis() - activity.lastRefreshTime < 1000L) {
			activity.refreshView.postDelayed(new ShowListRunnable(ForumListCallback.this),
					500L);

		} else {
			activity.listView.setVisibility(0);
			LoadingDialog.dismiss();
			activity.refreshView.onHeaderRefreshComplete();
			activity.refreshView.onFooterRefreshComplete();
		}

		if ((response == null) || (response.equals(""))) {
			ToastUtil.showToast("获取数据失败！");
			return;
		}
		Gson gson = new Gson();
		ResultEntity resultEntity;

		// A body that does not parse as a ResultEntity ends loading with a toast, and the footer
		// shows its text instead of the spinner.
		try {
			resultEntity = gson.fromJson(response,
					ResultEntity.class);
		} catch (Exception e) {
			ToastUtil.showToast("数据加载完成");
			activity.footerView.setVisibility(0);
			activity.footLoadText.setVisibility(0);
			activity.footLoadingLayout.setVisibility(8);
			return;
		}

		List<ForumEntity> list = (List<ForumEntity>) gson.fromJson(
				resultEntity.getContent(), new ForumListTypeToken(this).getType());
		if (list != null) {
			if (activity.pageNo == 1) {
				if (list.size() > 3) {
					// the last entry carrying an item list holds the advertisement
					int index = 0;
					// index stays 0 when no entry has an item list, which is why the item list is
					// checked again below.
					for (int i = 0; i < list.size(); i++) {
						String itemList = list.get(i).getItemList();
						if ((itemList != null) && (!itemList.equals("")))
							index = i;
					}
					String itemList = list.get(index).getItemList();
					if ((itemList != null) && (!itemList.equals(""))) {
						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(itemList);
						} catch (JSONException e) {
							e.printStackTrace();
							jsonObject = null;
						}
						if (jsonObject != null) {
							try {
								// Only the first element of the Content array becomes advEntity; a
								// JSON error is printed and leaves advEntity as it was.
								JSONArray contentArray = jsonObject.getJSONArray("Content");
								activity.advEntity = gson.fromJson(
										contentArray.getJSONObject(0).toString(),
										HomePageProEntity.class);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				}
				activity.listData.clear();
				activity.listData.addAll(list);
				// The page-1 result restarts the cache for the active sort (4, 3 or 1) and sets
				// its page mark to 1; any other sort value updates only listData.
				if (activity.sortType == 4) {
					activity.replyList = new ArrayList();
					activity.replyList.addAll(list);
					activity.pageOneMark = 1;
				} else if (activity.sortType == 3) {
					activity.essenceList = new ArrayList();
					activity.essenceList.addAll(list);
					activity.pageTwoMark = 1;
				} else if (activity.sortType == 1) {
					activity.newestList = new ArrayList();
					activity.newestList.addAll(list);
					activity.pageThreeMark = 1;
				}

			} else {
				// Appending assumes page 1 of this sort already created the cache.
				activity.listData.addAll(list);
				if (activity.sortType == 4) {
					activity.replyList.addAll(list);
					activity.pageOneMark = activity.pageNo;
				} else if (activity.sortType == 3) {
					activity.essenceList.addAll(list);
					activity.pageTwoMark = activity.pageNo;
				} else if (activity.sortType == 1) {
					activity.newestList.addAll(list);
					activity.pageThreeMark = activity.pageNo;
				}
			}
			activity.adapter.notifyDataSetChanged();
			activity.footerView.setVisibility(0);
			activity.footLoadText.setVisibility(0);
			activity.footLoadingLayout.setVisibility(8);
		}
	}
}
