/*
 * On click, opens the stored url in the app's web screen with the stored title, passing 0 for both
 * remaining arguments of startWithBars.
 */
package com.garnelio.forum;

import android.view.View;

import com.garnelio.main.web.WebActivity;

class WebLinkClickListener implements View.OnClickListener {
	private final String title;
	private final String url;
	final ForumDetailFragment fragment;

	WebLinkClickListener(ForumDetailFragment paramForumDetailFragment,
			String paramString1, String paramString2) {
		fragment = paramForumDetailFragment;
		title = paramString1;
		url = paramString2;
	}

	public void onClick(View paramView) {
		WebActivity.startWithBars(fragment.getActivity(), title, url, 0, 0);
	}
}
