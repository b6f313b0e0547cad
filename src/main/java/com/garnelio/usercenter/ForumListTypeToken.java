/*
 * Carries the generic type List<ForumEntity> so Gson can turn the post-list content into
 * ForumEntity objects.
 */
package com.garnelio.usercenter;

import com.garnelio.forum.ForumEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson帖子解析内部类
 */
@SuppressWarnings("serial")
class ForumListTypeToken extends TypeToken<List<ForumEntity>> {

    final ForumListCallback callback;

    ForumListTypeToken(ForumListCallback callback) {
        this.callback = callback;
    }

}
