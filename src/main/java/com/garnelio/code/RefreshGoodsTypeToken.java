/*
 * Gson TypeToken that captures List<CodeGoodsListEntiy> for ListDataCallBack. The owner field is
 * held only.
 */
package com.garnelio.code;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class RefreshGoodsTypeToken extends TypeToken<List<CodeGoodsListEntiy>> {
    final ListDataCallBack owner;

    RefreshGoodsTypeToken(ListDataCallBack owner) {
        this.owner = owner;
    }
}
