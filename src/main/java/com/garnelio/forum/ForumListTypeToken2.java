package com.garnelio.forum;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Carries List<ForumEntity> as a runtime Type for Gson list parsing.
 */
class ForumListTypeToken2 extends TypeToken<List<ForumEntity>> {
    final ForumMainListCallback callback;

    ForumListTypeToken2(ForumMainListCallback forumMainListCallback) {
        this.callback = forumMainListCallback;
    }
}
