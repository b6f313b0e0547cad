/*
 * Runnable that ends the footer refresh of the completed orders tab's completedRefresh view; it
 * touches a view, so it must run on the UI thread.
 */
package com.garnelio.usercenter;

class OrderSecondTabRefreshTask implements Runnable{

	final UserOrderActivity activity;
	
	/**
	 * 构造方法
	 * @param activity 订单页activity对象
	 */
	OrderSecondTabRefreshTask(UserOrderActivity activity){
		this.activity=activity;
	}
	@Override
	public void run() {
		activity.completedRefresh.onFooterRefreshComplete();

	}

}
