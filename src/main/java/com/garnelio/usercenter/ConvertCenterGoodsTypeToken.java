/*
 * Captures List<CodeGoodsListEntiy> for Gson, since a TypeToken subclass keeps its generic
 * argument at runtime; it holds the activity.
 */
package com.garnelio.usercenter;

import com.garnelio.code.CodeGoodsListEntiy;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ConvertCenterGoodsTypeToken extends TypeToken<List<CodeGoodsListEntiy>> {

    final ConvertCenterActivity activity;

    ConvertCenterGoodsTypeToken(ConvertCenterActivity convertCenterActivity) {
        activity = convertCenterActivity;
    }
}
