/*
 * Passes a review action from ForumReviewAdapter to the fragment's operationListener as the
 * review's reply id and the author's nickname. The position and string arguments are ignored, and
 * nothing happens when no listener is set.
 */
package com.garnelio.forum;

class ReplyClickAdapter implements
		ForumReviewAdapter.OnReviewActionListener {
	final ForumDetailFragment fragment;

	ReplyClickAdapter(ForumDetailFragment paramForumDetailFragment) {
		fragment = paramForumDetailFragment;
	}

	public void onReviewAction(
			ForumReviewEntity paramForumReviewEntity, int paramInt,
			String paramString) {
		if (fragment.operationListener != null) {

			String str = paramForumReviewEntity.getUserNick();
			fragment.operationListener.onOperationResult(
					paramForumReviewEntity.getReplyID(), str);
		}
	}
}
