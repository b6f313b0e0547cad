/*
 * Subclassing TypeToken captures List<ForumReviewEntity>, so Gson can decode a JSON array into
 * that element type.
 */
package com.garnelio.forum;

import com.google.gson.reflect.TypeToken;

import java.util.List;

	class ReviewListTypeToken extends TypeToken<List<ForumReviewEntity>> {
		final ForumReviewAdapter adapter;
		ReviewListTypeToken(ForumReviewAdapter adapter){
			this.adapter=adapter;
		}
	}
