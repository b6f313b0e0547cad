/*
 * Gson type token for a List of ForumReviewEntity, which keeps the generic element type at runtime
 * for deserialization.
 */
package com.garnelio.forum;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ReplyReviewListToken extends TypeToken<List<ForumReviewEntity>> {
	final ReplyForumDetailActivity activity;
	ReplyReviewListToken(ReplyForumDetailActivity activity){
		this.activity = activity;
	}
}
