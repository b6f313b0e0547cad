/*
 * Gson type token for a list of ForumReviewEntity, which CommentListCallback uses to parse comment
 * content.
 */
package com.garnelio.forum;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class CommentListTypeToken extends TypeToken<List<ForumReviewEntity>> {
	final CommentListCallback callback;

	CommentListTypeToken(CommentListCallback callback2) {
		callback = callback2;
	}
}
