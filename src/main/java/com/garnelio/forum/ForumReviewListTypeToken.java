/*
 * Subclasses TypeToken so getType() yields List<ForumReviewEntity>, which ReviewsCallback hands to
 * Gson to parse a page of reviews.
 */
package com.garnelio.forum;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ForumReviewListTypeToken extends TypeToken<List<ForumReviewEntity>> {

	final ReviewsCallback owner;

	ForumReviewListTypeToken(ReviewsCallback owner) {
		this.owner = owner;
	}

}
