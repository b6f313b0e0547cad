/*
 * Gson type token for a List of CodeGoodsListEntiy, which MyCollectionListCallBack uses to parse
 * response content into typed items.
 */
package com.garnelio.usercenter;

import com.garnelio.code.CodeGoodsListEntiy;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CollectionGoodsTypeToken extends TypeToken<List<CodeGoodsListEntiy>> {
    final MyCollectionListCallBack callback;

    CollectionGoodsTypeToken(MyCollectionListCallBack callback) {
        this.callback = callback;
    }
}
