/*
 * Supplies the generic type List<CodeGoodsListEntiy> to Gson when ShopListMoreCallback parses an
 * appended page of goods.
 */
package com.garnelio.code;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class MoreGoodsListTypeToken extends TypeToken<List<CodeGoodsListEntiy>> {
    final ShopListMoreCallback callback;

    MoreGoodsListTypeToken(ShopListMoreCallback callback) {
        this.callback = callback;
    }
}
