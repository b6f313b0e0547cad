/*
 * Switches the detail screen to its empty state whenever a message arrives, whatever the message
 * holds, hiding the property, web and review views.
 */
package com.garnelio.code.detail;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ProDetailHandlerCallback implements Handler.Callback{
	final ProDetailActivity activity;

	ProDetailHandlerCallback(ProDetailActivity productDetailActivity) {
		super();
		activity = productDetailActivity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		activity.emptyLayout.setVisibility(View.VISIBLE);
		activity.propertyLayout.setVisibility(View.GONE);
		activity.descWebView.setVisibility(View.GONE);
		activity.reviewLayout.setVisibility(View.GONE);
		// performClick runs tabBtn2's click listener as if it were tapped; returning false lets
		// the Handler's own handleMessage run as well.
		activity.tabBtn2.performClick();
		return false;
	}

}
