/*
 * Supplies the generic list type that ForumMainListCallback passes to Gson to turn the content
 * string into ForumEntity objects.
 */
package com.garnelio.forum;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Carries List<ForumEntity> as a runtime Type for Gson list parsing.
 */
class ForumMainListTypeToken extends TypeToken<List<ForumEntity>> {
    final ForumMainListCallback callback;

    ForumMainListTypeToken(ForumMainListCallback forumMainListCallback) {
        this.callback = forumMainListCallback;
    }
}
