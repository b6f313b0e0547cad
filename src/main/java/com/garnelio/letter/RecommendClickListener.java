/*
 * Opens the letter popup for a recommended user when their row is tapped, after first making sure
 * someone is signed in. Without a session user or with user id -1, the login screen opens and
 * nothing else happens.
 */
package com.garnelio.letter;

import android.view.View;

import com.garnelio.setting.UserLoginRegisterActivity;
import com.garnelio.user.User;
import com.garnelio.user.UserSession;

class RecommendClickListener implements View.OnClickListener {

	final LetterRecomendActivity.RecommendAdapter adapter;
	private final User user;

	RecommendClickListener(final LetterRecomendActivity.RecommendAdapter adapter, final User user) {
		this.adapter = adapter;
		this.user = user;
	}

	@Override
	public void onClick(final View v) {
		if (UserSession.getInstance().getUser() == null || UserSession.getInstance().getUserId() == -1) {
			UserLoginRegisterActivity.launch(this.adapter.activity);
			return;
		}
		if (this.user != null && this.user.getRecObject() != null && !this.user.getRecObject().equals("")) {
			// The recommended user's id arrives as a string and must be a decimal integer;
			// parseInt throws for anything else.
			final int userId = Integer.parseInt(this.user.getRecObject());
			// The popup is anchored to the recommendation screen's list view and addressed to that
			// user id.
			LetterPopup.instance.show(this.adapter.activity, this.adapter.activity.listView, userId);
		}

	}
}
