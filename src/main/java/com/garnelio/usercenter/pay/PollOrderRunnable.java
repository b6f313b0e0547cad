/*
 * Sends one status query for the activity's current orderNo; the OrderStatusCallBack it creates
 * decides whether this runnable is posted again.
 */
package com.garnelio.usercenter.pay;

import com.garnelio.tools.net.ApiClient;

class PollOrderRunnable implements Runnable {

	final PhoneCardVoucherInputActivity activity;

	PollOrderRunnable(PhoneCardVoucherInputActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ApiClient.getInstance().getRechargeStatus(activity.orderNo, new OrderStatusCallBack(this));
	}

};
