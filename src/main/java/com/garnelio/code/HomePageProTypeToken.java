/*
 * Gson TypeToken that captures List<HomePageProEntity> for HomeMenuSearchCallBack. The owner field
 * is held only.
 */
package com.garnelio.code;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class HomePageProTypeToken extends TypeToken<List<HomePageProEntity>> {
    final HomeMenuSearchCallBack owner;

    HomePageProTypeToken(HomeMenuSearchCallBack owner) {
        this.owner = owner;
    }
}
