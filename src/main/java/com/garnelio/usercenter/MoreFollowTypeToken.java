/*
 * Supplies the generic type List<User> to Gson for parsing a load-more page of users.
 */
package com.garnelio.usercenter;

import com.garnelio.user.User;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson 更多人解析内部类
 */
@SuppressWarnings("serial")
class MoreFollowTypeToken extends TypeToken<List<User>> {
    final MoreFollowCallback callback;

    MoreFollowTypeToken(MoreFollowCallback callback) {
        this.callback = callback;
    }
}
