/*
 * Subclasses TypeToken so that Gson keeps the List<HomePageProEntity> element type at runtime,
 * which HomeProCallback needs for its inner parse.
 */
package com.garnelio.forum;

import com.garnelio.code.HomePageProEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class HomeProTypeToken extends TypeToken<List<HomePageProEntity>> {
    final HomeProCallback callback;

    HomeProTypeToken(HomeProCallback homeProCallback) {
        this.callback = homeProCallback;
    }
}
