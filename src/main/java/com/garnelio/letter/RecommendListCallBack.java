/*
 * Loads the recommended-user list: the outer result is read with Gson and its content is parsed
 * into a list of users, which replaces the activity's users wholesale. The adapter is told to
 * redraw only when the new list has at least one user.
 */
package com.garnelio.letter;

import com.garnelio.tools.net.entity.ResultEntity;
import com.google.gson.Gson;

import net.tsz.afinal.http.AjaxCallBack;

class RecommendListCallBack extends AjaxCallBack {

	final LetterRecomendActivity activity;

	RecommendListCallBack(final LetterRecomendActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onSuccess(final Object response) {
		this.onRecommendLoaded((String) response);
	}

	public void onRecommendLoaded(final String response) {
		super.onSuccess(response);

		final Gson gson = new Gson();
		final ResultEntity resultEntity = gson.fromJson(response, ResultEntity.class);
		// Gson returns null for an empty body, so an empty reply is ignored here.
		if (resultEntity == null) {
			return;
		}
		// The old list is replaced even when the new one is null or empty, but in that case the
		// adapter is not notified, so the screen keeps showing the old rows until something else
		// redraws it.
		this.activity.users = gson.fromJson(resultEntity.getContent(), new UserListTypeToken(this).getType());
		if (this.activity.users != null && this.activity.users.size() > 0) {
			this.activity.adapter.notifyDataSetChanged();

		}
	}

	@Override
	public void onFailure(final Throwable error, final String content) {
		super.onFailure(error, content);

	}
}
