/*
 * Gives Gson the full generic type List<User>, which a plain class literal cannot express, for
 * parsing the follow list.
 */
package com.garnelio.usercenter;

import com.garnelio.user.User;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson 关注列表解析内部类
 */
@SuppressWarnings("serial")
class FollowListTypeToken extends TypeToken<List<User>> {
    final FollowListCallback callback;

    FollowListTypeToken(FollowListCallback callback) {
        this.callback = callback;
    }
}
