/*
 * Supplies the generic type List<CodeGoodsListEntiy> to Gson when ShopListPageCallback parses a
 * first page of goods.
 */
package com.garnelio.code;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class GoodsListTypeToken extends TypeToken<List<CodeGoodsListEntiy>> {
    final ShopListPageCallback callback;

    GoodsListTypeToken(ShopListPageCallback callback) {
        this.callback = callback;
    }
}
