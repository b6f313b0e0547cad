/*
 * Forwards a single tap on a pager image as empty message 0 to the activity's handler, doing
 * nothing while the handler is null.
 */
package com.garnelio.forum;

import com.garnelio.weight.TouchImageView;

class ImageTouchCallback implements TouchImageView.TouchEventListener {
	final ForumDetailPicShowActivity.ImagePagerAdapter pager;

	ImageTouchCallback(ForumDetailPicShowActivity.ImagePagerAdapter pager) {
		this.pager = pager;
	}

	@Override
	public void onSingleTouch() {
		if (pager.activity.handler != null)
			pager.activity.handler.sendEmptyMessage(0);
	}
}
