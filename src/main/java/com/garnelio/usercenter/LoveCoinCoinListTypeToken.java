/*
 * Gson type token for a List of UserCoin, which LoveCoinBalanceCallBack uses to parse the balance
 * content into typed entries.
 */
package com.garnelio.usercenter;

import com.garnelio.user.UserCoin;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class LoveCoinCoinListTypeToken extends TypeToken<List<UserCoin>> {
    final LoveCoinBalanceCallBack callback;

    LoveCoinCoinListTypeToken(LoveCoinBalanceCallBack callback) {
        this.callback = callback;
    }
}
