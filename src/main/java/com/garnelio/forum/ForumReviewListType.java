package com.garnelio.forum;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type token so a JSON array parses into List<ForumReviewEntity>.
 */
class ForumReviewListType extends TypeToken<List<ForumReviewEntity>> {
    final ForumReviewAdapter3 owner;

    ForumReviewListType(ForumReviewAdapter3 adapter) {
        super();
        owner = adapter;
    }
}
