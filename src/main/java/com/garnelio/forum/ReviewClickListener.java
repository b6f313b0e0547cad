/*
 * Handles a tap on a review's reply button. With no signed-in user (no user object, or id -1) it
 * opens login. Otherwise it passes the review at the stored position, with that position and
 * ownerId, to the adapter's listener if one is set.
 */
package com.garnelio.forum;

import android.view.View;

import com.garnelio.setting.UserLoginRegisterActivity;
import com.garnelio.user.UserSession;

class ReviewClickListener  implements View.OnClickListener{
	final ForumReviewAdapter adapter;
	private final int position;
	
	ReviewClickListener(ForumReviewAdapter adapter,int p){
		this.adapter=adapter;
		position=p;
	}
	@Override
	public void onClick(View v) {
		if (UserSession.getInstance().getUser() == null || UserSession.getInstance().getUserId() == -1) {
			UserLoginRegisterActivity.launch(adapter.activity);
		} else {
			ForumReviewEntity reviewEntity = adapter.reviews.get(position);
			if (adapter.reviewActionListener != null) {
				adapter.reviewActionListener.onReviewAction(reviewEntity, position, adapter.ownerId);
			}
		}
	}
}
