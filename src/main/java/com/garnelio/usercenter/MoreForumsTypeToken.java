/*
 * Supplies the generic type List<ForumEntity> to Gson for parsing a load-more page of posts.
 */
package com.garnelio.usercenter;

import com.garnelio.forum.ForumEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson更多数据解析内部类
 */
@SuppressWarnings("serial")
class MoreForumsTypeToken extends TypeToken<List<ForumEntity>> {

    final MoreForumsCallback callback;

    MoreForumsTypeToken(MoreForumsCallback callback) {
        this.callback = callback;
    }

}
