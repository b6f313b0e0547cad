package com.garnelio.code.search;

import com.garnelio.code.CodeGoodsListEntiy;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type token that captures List<CodeGoodsListEntiy> for keyword results and keeps its owning
 * callback.
 */
class KeywordResultToken extends TypeToken<List<CodeGoodsListEntiy>> {
    final KeywordSearchCallback callback;

    KeywordResultToken(KeywordSearchCallback owner) {
        callback = owner;
    }
}
