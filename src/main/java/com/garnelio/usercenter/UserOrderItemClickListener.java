/*
 * Opens CodeOrderDetailActivity for the tapped order. currentTab 1, 2 or 3 picks the pending,
 * completed or cancelled adapter, and that row's order number is passed along with the tag 1. Any
 * other tab value does nothing.
 */
package com.garnelio.usercenter;

import android.view.View;
import android.widget.AdapterView;

import com.garnelio.code.order.CodeOrderDetailActivity;
import com.garnelio.tools.util.Logger;

/**
 * 用户中心订单单项点击回调函数
 *
 */
class UserOrderItemClickListener implements AdapterView.OnItemClickListener {
	final UserOrderActivity activity;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 *            订单activity对象
	 */
	UserOrderItemClickListener(UserOrderActivity activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android
	 * .widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Logger.debug("你点击的" + activity.currentTab);
		// currentTab is 1-based here, unlike the zero-based switch in OrderListCallback.
		switch (activity.currentTab) {
		case 1:

			// The click position counts one leading row that is not an order, so position 1 maps
			// to items index 0. The same offset applies in all three cases.
			CodeOrderDetailActivity.startWithTag(activity,
					1,
					activity.pendingAdapter.items.get(position - 1)
							.getOrderNo());
			break;
		case 2:
			CodeOrderDetailActivity.startWithTag(activity,
					1,
					activity.completedAdapter.items.get(position - 1).getOrderNo());

			break;
		case 3:
			CodeOrderDetailActivity.startWithTag(activity,
					1,
					activity.cancelledAdapter.items.get(position - 1)
							.getOrderNo());

			break;

		}
	}

}
