/*
 * Gson TypeToken that captures List<RedPackEntity>; RedPackFetchCallback uses its getType(), and
 * the stored callback is not read here.
 */
package com.garnelio.main;

import com.garnelio.usercenter.RedPackEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class RedPackTypeToken extends TypeToken<List<RedPackEntity>> {
    final RedPackFetchCallback callback;

    RedPackTypeToken(RedPackFetchCallback callback) {
        this.callback = callback;
    }
}
