/*
 * Opens the order tracking page in a WebActivity when an order row's logistics button is clicked.
 * The order number captured for that row is appended as the orderNo query parameter to
 * ApiClient.weburl plus "kuaidi.aspx", and the adapter's activity is the launching context.
 */
package com.garnelio.usercenter;

import android.view.View;

import com.garnelio.main.web.WebActivity;
import com.garnelio.tools.net.ApiClient;

class LogisticsClickListener implements View.OnClickListener {
	/**
	 * Fixed per listener; getView creates a new listener on every bind, so a recycled button
	 * always carries the current row's order.
	 */
	private final String orderNo;

	final OrderListAdapter adapter;

	/**
	 * 构造方法
	 * 
	 * @param adapter
	 *            订单列表adapter对象
	 * @param orderNo
	 *            订单号
	 */
	LogisticsClickListener(OrderListAdapter adapter, String orderNo) {
		this.adapter = adapter;
		this.orderNo = orderNo;
	}

	@Override
	public void onClick(View v) {
		WebActivity.startWithBars(
				adapter.activity,
				ApiClient.weburl + "kuaidi.aspx?orderNo=" + orderNo, "物流查询", 1,
				1);
	}
}
