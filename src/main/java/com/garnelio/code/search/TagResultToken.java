package com.garnelio.code.search;

import com.garnelio.code.CodeGoodsListEntiy;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type token that captures List<CodeGoodsListEntiy> for tag results and keeps its owning
 * callback.
 */
class TagResultToken extends TypeToken<List<CodeGoodsListEntiy>> {
    final TagSearchCallback callback;

    TagResultToken(TagSearchCallback owner) {
        callback = owner;
    }
}
