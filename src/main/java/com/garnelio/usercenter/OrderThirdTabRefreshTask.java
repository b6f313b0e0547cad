/*
 * Runnable that ends the footer refresh of the cancelled orders tab's cancelledRefresh view; it
 * touches a view, so it must run on the UI thread.
 */
package com.garnelio.usercenter;

class OrderThirdTabRefreshTask implements Runnable{

	final UserOrderActivity activity;
	
	/**
	 * 构造方法
	 * @param activity 订单页activity对象
	 */
	OrderThirdTabRefreshTask(UserOrderActivity activity){
		this.activity= activity;
	}
	@Override
	public void run() {
		activity.cancelledRefresh.onFooterRefreshComplete();

	}

}
