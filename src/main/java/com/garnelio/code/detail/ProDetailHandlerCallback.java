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
		activity.emptyView.setVisibility(View.VISIBLE);
		activity.paramsLayout.setVisibility(View.GONE);
		activity.detailWebView.setVisibility(View.GONE);
		activity.commentLayout.setVisibility(View.GONE);
		// Any message shows the empty view, then runs the params tab's click handler as a tap
		// would.
		activity.paramsTabButton.performClick();
		// Returning false lets the Handler's own handleMessage run too.
		return false;
	}

}
