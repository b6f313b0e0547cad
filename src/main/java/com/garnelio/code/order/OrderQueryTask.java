/*
 * Runs on the confirm screen's mainHandler once PayResultHandler's 3000 ms delay has passed. It
 * needs orderId, which CreateOrderCallback set before the payment started.
 */
package com.garnelio.code.order;

import com.garnelio.code.car.UserCarActivity;

/**
 * Runs after Alipay reported an order paid: closes the progress dialog, removes the paid items
 * from the cart and opens the order confirmation.
 */
class OrderQueryTask implements Runnable {
	final CodeConfirmOderActivity activity;

	OrderQueryTask(CodeConfirmOderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.dismissDialog();
		if (UserCarActivity.instance != null) {
			UserCarActivity.instance.deleteSelected();
		}
		// Opens the confirmation with the order JSON kept in orderId and payment type 3, the
		// Alipay code.
		CodeOrderSucessActivity.startSuccess(activity, activity.orderId, 3, 1);
		activity.finish();
	}
}
