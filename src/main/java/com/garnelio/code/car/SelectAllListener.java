/*
 * Reacts to the select-all checkbox by forcing every row's checkbox on or off through the
 * adapter's select-all state, then clears that state one second later.
 */
package com.garnelio.code.car;

import android.widget.CompoundButton;

import java.util.HashMap;

class SelectAllListener implements CompoundButton.OnCheckedChangeListener {
	final UserCarMainActivity activity;

	SelectAllListener(UserCarMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.cartAdapter.selectAllState = 1;
			activity.refreshCart();
		} else {
			// Deselecting drops every stored selection and only redraws, without refreshing the
			// cart.
			activity.cartAdapter.selectAllState = -1;
			activity.cartAdapter.checkedItems = new HashMap<Integer, Integer>();
			activity.cartAdapter.notifyDataSetChanged();
		}
		activity.selectAllBox.postDelayed(new ResetSelectStateTask(this), 1000);
	}
}
