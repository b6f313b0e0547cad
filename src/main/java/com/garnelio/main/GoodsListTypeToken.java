/*
 * Anonymous-style TypeToken subclass made with an IndexActivity; calling getType() on an instance
 * yields the type to pass to Gson.fromJson for goods lists.
 */
package com.garnelio.main;

import com.garnelio.code.CodeGoodsListEntiy;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclass kept so Gson can read the generic List<CodeGoodsListEntiy> type at runtime.
 */
class GoodsListTypeToken extends TypeToken<List<CodeGoodsListEntiy>> {

    final IndexActivity activity;

    GoodsListTypeToken(IndexActivity activity) {
        this.activity = activity;
    }
}
