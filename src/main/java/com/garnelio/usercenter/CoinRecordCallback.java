/*
 * Handles one page of coin records. The response is parsed into GroupEntity day groups, and each
 * group's remark is turned into a child record list through activity.parseRecords. Both lists are
 * appended to the activity's recordAdapter, the view switches between the list and the no-record
 * layout, every group is expanded, and both header and footer refresh are ended. A failed request
 * shows a toast and also ends both refresh states.
 */
package com.garnelio.usercenter;

import android.annotation.SuppressLint;
import android.view.View;

import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 爱心币变更记录加载回调函数
 *
 */
class CoinRecordCallback extends AjaxCallBack {

	final CoinRecordActivity activity;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 *            爱心币变更记录activity对象
	 */
	CoinRecordCallback(CoinRecordActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t) {
		// Qualifying with the class name calls the same handleResponse as an unqualified call
		// would.
		CoinRecordCallback.this.handleResponse((String) t);
	}

	@SuppressLint("SimpleDateFormat")
	public void handleResponse(String strResult) {

		super.onSuccess(strResult);
		Logger.debug(" 获取爱心币变更记录数据*******:" + strResult);
		if (strResult == null || strResult.equals("")) {

		} else {

			Gson gson = new Gson();

			// The ResultEntity content field holds the JSON array of groups.
			ResultEntity rst = gson.fromJson(strResult, ResultEntity.class);
			List<GroupEntity> lists = gson.fromJson(
					rst.getContent(), new GroupListTypeToken(this)
							.getType());
			// A missing array becomes an empty list, so the loops below run zero times instead of
			// failing.
			if (lists == null) {
				lists = new ArrayList<GroupEntity>();
			}

			// groupList holds only this page, while the adapter keeps every page received so far.
			activity.groupList = lists;
			List<Object> itemEntitys = new ArrayList<Object>();
			for (int i = 0; i < activity.groupList.size(); i++) {
				// Each group's remark carries its record data. The parsed list is added at the
				// group's index, keeping the adapter's two lists aligned.
				itemEntitys.add(activity.parseRecords(activity.groupList
						.get(i).getRemark()));
			}

			Logger.debug("size111111===="
					+ activity.loveCoinList.size() + " size222222===="
					+ activity.groupList.size());
			// When neither this page nor earlier pages have records, the no-record layout and the
			// earn button are shown and the list is hidden.
			if ((lists != null && lists.size() > 0)
					|| activity.recordAdapter.getGroupCount() > 0) {

				activity.noRecordLayout.setVisibility(View.GONE);
				activity.refreshView.setVisibility(View.VISIBLE);
				activity.earnCoinButton.setVisibility(View.GONE);
			} else {

				activity.noRecordLayout.setVisibility(View.VISIBLE);
				activity.refreshView.setVisibility(View.GONE);
				activity.earnCoinButton.setVisibility(View.VISIBLE);
			}
			// The adapter appends, so getGroupCount afterwards includes groups from earlier pages.
			activity.recordAdapter.addData(activity.groupList, itemEntitys);
			// Expands every group, including earlier ones, because each group's records are always
			// shown.
			for (int j = 0; j < activity.recordAdapter.getGroupCount(); j++) {
				activity.recordList.expandGroup(j);
			}
			activity.recordAdapter.notifyDataSetChanged();

			// Both refresh states are ended, since the callback does not track whether the request
			// came from a pull-down or from loading more.
			activity.refreshView.onHeaderRefreshComplete();
			activity.refreshView.onFooterRefreshComplete();

		}

	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		super.onFailure(t, strMsg);
		Logger.debug("CoinRecordActivity --strMsg*******"
				+ strMsg);
		ToastUtil.showToast("加载失败请检查网络!");
		activity.refreshView.onHeaderRefreshComplete();
		activity.refreshView.onFooterRefreshComplete();
	}
}
