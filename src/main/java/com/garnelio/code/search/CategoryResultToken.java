/*
 * Gson type token that captures List<CodeGoodsListEntiy> for category results and keeps its owning
 * callback.
 */
package com.garnelio.code.search;

import com.garnelio.code.CodeGoodsListEntiy;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CategoryResultToken extends TypeToken<List<CodeGoodsListEntiy>> {
    final CategorySearchCallback callback;

    CategoryResultToken(CategorySearchCallback owner) {
        callback = owner;
    }
}
