/*
 * On each page change the counter shows the one-based page over imageCount (page 0 of 5 reads
 * 1/5). The caption changes only when imageDescs has an entry for that page.
 */
package com.garnelio.forum;

class PageChangeListener implements ForumDetailPicShowActivity.PageSelectListener {
	final ForumDetailPicShowActivity activity;

	PageChangeListener(ForumDetailPicShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int curpage) {
		activity.indicator.setText(new StringBuilder().append(curpage + 1)
				.append("/").append(activity.imageCount).toString());
		if (activity.imageDescs != null
				&& activity.imageDescs.size() > curpage) {
			activity.contentText.setText(activity.imageDescs
					.get(curpage));
		}
	}
}
