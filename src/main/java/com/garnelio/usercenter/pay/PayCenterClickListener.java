/*
 * Routes taps on the result screen: back closes it with a slide-out, consume opens the exchange
 * screen, and again simply closes it.
 */
package com.garnelio.usercenter.pay;

import android.view.View;
import android.view.View.OnClickListener;

import com.garnelio.main.R;
import com.garnelio.usercenter.ConvertCenterActivity;

class PayCenterClickListener implements OnClickListener {

	final PayCenterActivity activity;

	PayCenterClickListener(PayCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backbtn:
		case R.id.backtitle:
			activity.finish();
			activity.overridePendingTransition(0, R.anim.slide_right_out);
			break;
		case R.id.btn_consume:
			// Passes the static lovecoinBalance given to open, not the post-charge balance shown
			// on screen.
			ConvertCenterActivity.start(activity.activity, PayCenterActivity.lovecoinBalance);
			activity.activity.finish();
			break;
		case R.id.btn_again:
			activity.finish();
			break;
		default:
			break;
		}
	}
};
