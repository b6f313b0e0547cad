/*
 * Runnable that ends the footer refresh of the pending orders tab's pendingRefresh view; it
 * touches a view, so it must run on the UI thread.
 */
package com.garnelio.usercenter;

class OrderFirstTabRefreshTask implements Runnable{

	final UserOrderActivity activity;
	
	/**
	 * 构造方法
	 * @param activity 订单页activity对象
	 */
	OrderFirstTabRefreshTask(UserOrderActivity activity){
		this.activity= activity;
	}
	@Override
	public void run() {
		activity.pendingRefresh.onFooterRefreshComplete();

	}

}
