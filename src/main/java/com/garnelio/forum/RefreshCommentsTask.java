/*
 * Runnable that appends the fragment's reviewList to the reply adapter, redraws the list, and then
 * notifies the fragment's refreshListener if one is set.
 */
package com.garnelio.forum;

class RefreshCommentsTask implements Runnable {
	final ForumDetailFragment fragment;

	RefreshCommentsTask(ForumDetailFragment forumDetailFragment) {
		fragment = forumDetailFragment;
	}

	public void run() {
		fragment.replyAdapter.addReviews(fragment.reviewList);
		fragment.replyAdapter.notifyDataSetChanged();
		if (fragment.refreshListener != null)
			fragment.refreshListener.onRefresh();
	}
}
