/*
 * Captures List<UserCoin> for Gson when the conversion screen's coin callback decodes the balance;
 * it keeps that callback.
 */
package com.garnelio.usercenter;

import com.garnelio.user.UserCoin;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ConvertMyUserCoinTypeToken extends TypeToken<List<UserCoin>> {

    final ConvertMyCoinCallBack callback;

    ConvertMyUserCoinTypeToken(ConvertMyCoinCallBack convertMyCoincallback) {
        callback = convertMyCoincallback;
    }
}
