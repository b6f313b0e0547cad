/*
 * Click listener that sends the shared content to a WeChat chat through the activity's Frontia
 * socialShare. It differs from the friends entry only in its media type, WEIXIN rather than
 * WEIXIN_FRIEND.
 */
package com.garnelio.code.order;

import android.view.View;

import com.baidu.frontia.api.FrontiaAuthorization;
import com.baidu.frontia.api.FrontiaSocialShareContent;

/**
 * Share sheet entry for WeChat chat: shares the red-packet link and closes the sheet. A share that
 * succeeds claims the share red packet (OrderShareListener).
 */
class WxTextShareListener implements View.OnClickListener {
	final CodeOrderSucessActivity activity;
	private final FrontiaSocialShareContent shareContent;

	WxTextShareListener(CodeOrderSucessActivity activity, FrontiaSocialShareContent shareContent) {
		this.activity = activity;
		this.shareContent = shareContent;
	}

	@Override
	public void onClick(View v) {
		// The title is set on the shared content object itself, so anything else holding the same
		// object sees it too.
		shareContent.setTitle("分享红包");
		activity.socialShare.share(shareContent, FrontiaAuthorization.MediaType.WEIXIN.toString(),
				new OrderShareListener(activity), true);
		// Closed at once; the share result arrives later in OrderShareListener.
		activity.shareDialog.dismiss();
	}
}
