/*
 * Updates the cart's discount hint whenever the watched amount text changes, using the integer
 * part before the decimal point to show or hide the hint layout on the activity.
 */
package com.garnelio.code.car;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.garnelio.main.R;

class AmountTextWatcher implements TextWatcher {
	final UserCarMainActivity activity;

	AmountTextWatcher(UserCarMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Text with no '.' is ignored entirely, leaving the hint as it was.
		if (null != s && s.toString().contains(".")) {
			String tmpStr = s.toString();
			String amount = tmpStr.substring(0, tmpStr.indexOf("."));
			// An unparsable integer part stays 0, which takes the hide branch below.
			int num = 0;
			try {
				num = Integer.parseInt(amount);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			if (num != 0) {
				activity.textLayout.setVisibility(View.VISIBLE);
				if (activity.discountApplied) {
					activity.descText.setText(R.string.subprice_desc1);
					activity.subPriceText.setVisibility(View.VISIBLE);
				} else {
					activity.subPriceText.setVisibility(View.GONE);
					// Remaining spend to reach the threshold, e.g. a threshold of 100 and text
					// "68.50" give 32.
					int mostPrice = activity.fullReduceThreshold - num;
					activity.descText.setText(activity.getResources().getString(R.string.subprice_desc2) + mostPrice
							+ "元");
				}
			} else {
				activity.subPriceText.setVisibility(View.GONE);
				activity.textLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
