/*
 * Captures List<ConvertMyEntity> for Gson when the conversion records callback decodes its
 * response content.
 */
package com.garnelio.usercenter;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ConvertMyListTypeToken extends TypeToken<List<ConvertMyEntity>> {

    final ConvertMyCallBack callback;

    ConvertMyListTypeToken(ConvertMyCallBack convertMycall) {
        callback = convertMycall;
    }
}
