/*
 * Gives ForumVideoListCallback the List of ForumEntity type that it passes to Gson when parsing a
 * page's content.
 */
package com.garnelio.forum;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ForumVideoListTypeToken extends TypeToken<List<ForumEntity>> {
    /**
     * Subclassing TypeToken keeps List<ForumEntity> visible to Gson at runtime.
     */
    final ForumVideoListCallback callback;
    ForumVideoListTypeToken(ForumVideoListCallback callback) {
        this.callback = callback;
    }
}
