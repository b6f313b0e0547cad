/*
 * Supplies the generic type List<HomePageProEntity> to Gson when HomeCategoryCallback parses a
 * home page product list.
 */
package com.garnelio.code;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class HomeProductListTypeToken extends TypeToken<List<HomePageProEntity>> {
    final HomeCategoryCallback callback;

    HomeProductListTypeToken(HomeCategoryCallback callback) {
        this.callback = callback;
    }
}
