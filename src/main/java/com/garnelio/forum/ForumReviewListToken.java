/*
 * Gson type token that carries the generic type List<ForumReviewEntity> for VideoCommentsCallback;
 * the owner field is only stored.
 */
package com.garnelio.forum;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ForumReviewListToken extends TypeToken<List<ForumReviewEntity>>{
	final VideoCommentsCallback owner;
	ForumReviewListToken(VideoCommentsCallback owner) {
		this.owner = owner;
	}
}
