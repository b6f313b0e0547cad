/*
 * Watches the cart total text and keeps the full-reduction hint in step with it. Only text that
 * contains a decimal point is handled. A nonzero integer part shows the hint: the discount notice
 * if the activity applied the discount, otherwise the amount still missing. A zero or unparsable
 * integer part hides it.
 */
package com.garnelio.code.car;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.garnelio.main.R;

class PriceTextWatcher implements TextWatcher {

    final UserCarActivity activity; 

    PriceTextWatcher(UserCarActivity activity) {
	this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
	    int after) {
	
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
	    int count) {
	if (s != null && s.toString().contains(".")) {
	    String subPrice = s.toString();
	    String amount = subPrice.substring(0, subPrice.indexOf("."));
	    int subpri = 0;
	    try {
		subpri = Integer.parseInt(amount);
	    } catch (NumberFormatException e) {
		e.printStackTrace();
	    }
	    //总价整数部分不为 0 时显示满减提示
	    if (subpri != 0) {
		
		activity.textLayout .setVisibility(View.VISIBLE);
		if (activity.isDiscountApplied) {
		    activity.descText.setText(R.string.subprice_desc1);
		    activity.subPriceText.setVisibility(View.VISIBLE);
		}else {
		    activity.subPriceText.setVisibility(View.GONE);
		    // Uses only the integer part of the total: a threshold of 199 and text "150.5" give
		    // 199 - 150 = 49.
		    int remain = activity.threshold - subpri;
		    activity.descText.setText(activity.getResources().getString(R.string.subprice_desc2) + remain + "元");
		}
	    }else {
		activity.subPriceText.setVisibility(View.GONE);
		activity.textLayout.setVisibility(View.GONE);
	    }
	}
    }

    @Override
    public void afterTextChanged(Editable s) {
	
    }

}
