/*
 * Captures List<ForumEntity> as a runtime Type so Gson can deserialize a JSON array into forum
 * entities.
 */
package com.garnelio.main;

import com.garnelio.forum.ForumEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ForumListTypeToken extends TypeToken<List<ForumEntity>>{

    final IndexActivity activity;

    ForumListTypeToken(IndexActivity activity) {
        this.activity = activity;
    }
}
