package com.garnelio.forum;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ForumListTypeToken3 extends TypeToken<List<ForumEntity>> {
    /**
     * Subclassing TypeToken keeps List<ForumEntity> visible to Gson at runtime.
     */
    final ForumListCallback3 callback;
    ForumListTypeToken3(ForumListCallback3 callback) {
        this.callback = callback;
    }
}
