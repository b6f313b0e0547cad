/*
 * Opens a web page for a fixed url and title on click, passing along the owning fragment's forum
 * entity as it stands at click time, not at construction.
 */
package com.garnelio.forum;

import android.view.View;

import com.garnelio.main.web.WebActivity;

class ForumLinkClickListener implements View.OnClickListener {

	private final String url;
	private final String title;

	final ForumDetailFragment owner;

	ForumLinkClickListener(ForumDetailFragment owner, String url, String title) {
		this.owner = owner;
		this.url = url;
		this.title = title;
	}

	@Override
	public void onClick(View v) {
		WebActivity.startForum(owner.getActivity(), url, title, owner.forumEntity);
	}

}
