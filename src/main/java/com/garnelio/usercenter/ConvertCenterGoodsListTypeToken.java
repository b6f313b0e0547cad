/*
 * Gives Gson the List<CodeGoodsListEntiy> type for decoding each row's goods JSON in the convert
 * center adapter.
 */
package com.garnelio.usercenter;

import com.garnelio.code.CodeGoodsListEntiy;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ConvertCenterGoodsListTypeToken extends TypeToken<List<CodeGoodsListEntiy>> {

    final ConvertCenterGoodsAdapter adapter;

    ConvertCenterGoodsListTypeToken(ConvertCenterGoodsAdapter ad) {
        adapter = ad;
    }
}
