/*
 * Drives the select-all check box. Checking sets the adapter's select-all state to 1 and reloads
 * the cart. Unchecking sets it to -1, empties the checked-position map and redraws. Either way, a
 * ResetRunnable puts the state back to 0 after 1000 ms.
 */
package com.garnelio.code.car;

import android.widget.CompoundButton;

import java.util.HashMap;

class CartCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final UserCarActivity activity;

    CartCheckedListener(UserCarActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
	    boolean isChecked) {
	if (isChecked) {
	    activity.adapter.selectAllState = 1;
	    activity.refreshCart();
	} else {
	    activity.adapter.selectAllState = -1;
	    activity.adapter.checkedItems = new HashMap<Integer, Integer>();
	    activity.adapter.notifyDataSetChanged();
	}
	activity.selectAllBox.postDelayed(new ResetRunnable(this), 1000);
    }

}
