/*
 * Handles an order list response for the tab that is current in UserOrderActivity. The body is
 * read as a JSONObject; when its code is "Success", the msg field is parsed with Gson into
 * OrderEntity items, and otherwise an empty list is used. currentTab minus one selects the
 * pending, completed or cancelled set. For that set, the empty icon is toggled, the adapter
 * contents are replaced and the header refresh is ended.
 */
package com.garnelio.usercenter;

import android.view.View;

import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单页订单列表加载数据回掉函数
 *
 */
class OrderListCallback extends AjaxCallBack {

	final UserOrderActivity activity;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 */
	OrderListCallback(UserOrderActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t) {
		handleResponse((String) t);
	}

	/**
	 * 响应结果具体操作
	 * 
	 * @param strResult
	 */
	public void handleResponse(String strResult) {
		super.onSuccess(strResult);
		Logger.debug(
				activity.currentTab + "获取数据:" + strResult);
		if (strResult == null || strResult.equals("")) {
			ToastUtil.showToast("获取数据失败！");
		} else {
			try {
				// getString throws JSONException when the body is not JSON or lacks a code or msg
				// key.
				JSONObject obj = new JSONObject(strResult);
			
				Gson gson = new Gson();
				
				List<OrderEntity> orderlist = null;
				// Any code other than "Success" leads to an empty list, so that tab shows its
				// empty icon.
				if (obj.getString("code").equals("Success")) {
					orderlist = gson.fromJson(obj.getString("msg"),
							new OrderListTypeToken(this).getType());
				}
				if (orderlist == null) {
					orderlist = new ArrayList<OrderEntity>();
				}

				// currentTab is read when the response arrives and is 1-based, so tab 1 maps to
				// case 0. Values outside 1 to 3 match no case and change nothing.
				switch (activity.currentTab - 1) {
				case 0:
					if (orderlist.size() != 0) {
						activity.pendingEmptyIcon.setVisibility(View.GONE);
					} else {
						activity.pendingEmptyIcon.setVisibility(View.VISIBLE);
					}
					activity.pendingAdapter.clear();
					activity.pendingAdapter.addItems(orderlist);
					activity.pendingAdapter.notifyDataSetChanged();
					activity.pendingRefresh.onHeaderRefreshComplete();
					break;
				case 1:
					if (orderlist.size() != 0) {
						activity.completedEmptyIcon.setVisibility(View.GONE);
					} else {
						activity.completedEmptyIcon.setVisibility(View.VISIBLE);
					}
					activity.completedAdapter.clear();
					activity.completedAdapter.addItems(orderlist);
					activity.completedAdapter.notifyDataSetChanged();
					activity.completedRefresh.onHeaderRefreshComplete();
					break;
				case 2:
					if (orderlist.size() != 0) {
						activity.cancelledEmptyIcon.setVisibility(View.GONE);
					} else {
						activity.cancelledEmptyIcon.setVisibility(View.VISIBLE);
					}
					activity.cancelledAdapter.clear();
					activity.cancelledAdapter.addItems(orderlist);
					activity.cancelledAdapter.notifyDataSetChanged();
					activity.cancelledRefresh.onHeaderRefreshComplete();
					break;
				}
				
			} catch (JSONException e) {
				// After a JSONException, the lists and refresh states stay as they were.
				e.printStackTrace();
			}
			

		}

	}

}
