/*
 * Handles taps on a cart row's plus control: reads the row position from the view tag, adds that
 * entity through CarDao, then refreshes whichever cart activity owns the adapter.
 */
package com.garnelio.code.car;

import android.view.View;

import com.garnelio.cache.CarDao;

class AddClickListener implements View.OnClickListener {
	final UserCarAdapter adapter;

	AddClickListener(UserCarAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int pos = (Integer) v.getTag();
		if (adapter.mainActivity != null) {
			CarDao.addToCar(adapter.mainActivity, adapter.entities.get(pos));
			adapter.mainActivity.refreshCart();
		} else if (adapter.carActivity != null) {
			CarDao.addToCar(adapter.carActivity, adapter.entities.get(pos));
			adapter.carActivity.refreshCart();
		}
	}

}
