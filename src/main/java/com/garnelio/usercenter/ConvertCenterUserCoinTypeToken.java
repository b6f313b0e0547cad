/*
 * Captures List<UserCoin> for Gson when the convert center coin callback decodes the balance list;
 * it keeps that callback.
 */
package com.garnelio.usercenter;

import com.garnelio.user.UserCoin;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ConvertCenterUserCoinTypeToken extends TypeToken<List<UserCoin>> {

    final ConvertCenterCoinCallBack callback;

    ConvertCenterUserCoinTypeToken(ConvertCenterCoinCallBack convertCenterCoincallback) {
        callback = convertCenterCoincallback;
    }
}
