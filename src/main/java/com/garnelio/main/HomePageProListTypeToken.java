/*
 * Captures List<HomePageProEntity> as a runtime Type, and HomePageProductCallback passes its
 * getType() to Gson to parse response content.
 */
package com.garnelio.main;

import com.garnelio.code.HomePageProEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class HomePageProListTypeToken extends TypeToken<List<HomePageProEntity>> {

    final HomePageProductCallback callback;

    HomePageProListTypeToken(HomePageProductCallback callback) {
        this.callback = callback;
    }
}
