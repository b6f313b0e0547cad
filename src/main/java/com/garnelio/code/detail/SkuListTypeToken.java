/*
 * Keeps the generic type List<CodeGoodsSkuEntity> so Gson can parse the SKU list into typed
 * entries for SkuSpecCallback.
 */
package com.garnelio.code.detail;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class SkuListTypeToken extends TypeToken<List<CodeGoodsSkuEntity>> {
    final SkuSpecCallback activity;

    SkuListTypeToken(SkuSpecCallback skuSpecCallback) {
        super();
        activity = skuSpecCallback;
    }

}
