/*
 * Frontia share callback created by the WeChat share entries. Only onSuccess does anything: it
 * calls loadRedPacket on the order success screen.
 */
package com.garnelio.code.order;

import com.baidu.frontia.api.FrontiaSocialShareListener;

/**
 * Result of an order share: a successful share claims the share red packet; a failed or
 * cancelled one changes nothing.
 */
class OrderShareListener implements FrontiaSocialShareListener {
	final CodeOrderSucessActivity activity;

	OrderShareListener(CodeOrderSucessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		activity.loadRedPacket();
	}

	@Override
	public void onFailure(int errCode, String errMsg) {
	}

	@Override
	public void onCancel() {
	}
}
