/*
 * Gson TypeToken that captures the generic type List<CodeGoodsListEntiy>. MoreDataCallBack uses it
 * to parse appended pages.
 */
package com.garnelio.code;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ClassGoodsTypeToken extends TypeToken<List<CodeGoodsListEntiy>> {
    /**
     * Held only; the type capture does not read it.
     */
    final MoreDataCallBack owner;

    ClassGoodsTypeToken(MoreDataCallBack owner) {
        this.owner = owner;
    }
}
