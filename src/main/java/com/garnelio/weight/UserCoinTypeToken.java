/*
 * Subclassing TypeToken captures the generic type List<UserCoin>, so Gson can decode the coin list
 * inside LoveCoinCallBack.
 */
package com.garnelio.weight;

import com.garnelio.user.UserCoin;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class UserCoinTypeToken extends TypeToken<List<UserCoin>> {
    private final LoveCoinCallBack dialog;

    UserCoinTypeToken(LoveCoinCallBack loveCoinCallBack) {
        dialog = loveCoinCallBack;
    }
}
