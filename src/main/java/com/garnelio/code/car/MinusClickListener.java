/*
 * Handles taps on a cart row's minus control: reads the row position from the view tag, decreases
 * that entity through CarDao and refreshes the owning activity.
 */
package com.garnelio.code.car;

import android.view.View;

import com.garnelio.cache.CarDao;

class MinusClickListener implements View.OnClickListener {
	final UserCarAdapter adapter;

	MinusClickListener(UserCarAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int pos = (Integer) v.getTag();
		// Amounts stop at 1, so tapping minus on a single item does nothing.
		if (adapter.entities.get(pos).getAmount() > 1) {
			if (adapter.mainActivity != null) {
				CarDao.decreaseCarAmount(adapter.mainActivity, adapter.entities.get(pos));
				adapter.mainActivity.refreshCart();
			} else if (adapter.carActivity != null) {
				CarDao.decreaseCarAmount(adapter.carActivity, adapter.entities.get(pos));
				adapter.carActivity.refreshCart();
			}
		}
	}

}
