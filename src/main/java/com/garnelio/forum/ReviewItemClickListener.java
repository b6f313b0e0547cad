/*
 * For a logged-in user, a tap on a review opens a reply to it by passing its reply id and the
 * author's nickname to the fragment's operationListener. With no user, or a user id of -1, the
 * login screen opens instead.
 */
package com.garnelio.forum;

import android.view.View;
import android.widget.AdapterView;

import com.garnelio.setting.UserLoginRegisterActivity;
import com.garnelio.user.UserSession;

class ReviewItemClickListener implements AdapterView.OnItemClickListener {
	final ForumDetailFragment fragment;

	ReviewItemClickListener(ForumDetailFragment paramForumDetailFragment) {
		fragment = paramForumDetailFragment;
	}

	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		if (((UserSession.getInstance().getUser() != null) && (UserSession
				.getInstance().getUserId() != -1))) {
			// The review index is the position minus one, so a tap at position 3 picks review
			// index 2; the size check ignores positions past the last review.
			if ((fragment.operationListener != null)
					&& (fragment.replyAdapter.getReviews().size() > paramInt - 1)) {
				ForumReviewEntity localForumReviewEntity = fragment.replyAdapter
						.getReviews().get(paramInt - 1);

				String str = localForumReviewEntity.getUserNick();
				fragment.operationListener.onOperationResult(
						localForumReviewEntity.getReplyID(), str);
			}
		} else
			UserLoginRegisterActivity.launch(fragment.getActivity());
	}
}
