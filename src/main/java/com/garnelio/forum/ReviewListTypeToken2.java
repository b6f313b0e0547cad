/*
 * Gson type token for List<ForumReviewEntity>; parseReplies in ForumReviewAdapter2 passes its
 * getType() so the decoded JSON array yields typed review entries.
 */
package com.garnelio.forum;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * @description：评论json类型
 */
class ReviewListTypeToken2 extends TypeToken<List<ForumReviewEntity>> {

	final ForumReviewAdapter2 adapter;
	ReviewListTypeToken2(ForumReviewAdapter2 adapter) {
		this.adapter = adapter;
	}
}
