/*
 * Gson TypeToken subclass that captures List<ForumReviewEntity>, so Gson can turn a JSON array
 * into that list.
 */
package com.garnelio.forum;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ForumReviewListType extends TypeToken<List<ForumReviewEntity>> {
    final VideoReviewAdapter owner;

    ForumReviewListType(VideoReviewAdapter adapter) {
        super();
        owner = adapter;
    }
}
