/*
 * Captures List<HomePageProEntity> for Gson when the convert center goods callback decodes its
 * item list; it keeps that callback.
 */
package com.garnelio.usercenter;

import com.garnelio.code.HomePageProEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class HomePageProTypeToken extends TypeToken<List<HomePageProEntity>> {

    final ConvertCenterGoodsCallBack callback;

    HomePageProTypeToken(ConvertCenterGoodsCallBack convertCenterGoodscallback) {
        callback = convertCenterGoodscallback;
    }
}
