/*
 * Captures List<HomePageProEntity> as a Gson TypeToken so the recommendation content can be parsed
 * as a typed list.
 */
package com.garnelio.girdgame;

import com.garnelio.code.HomePageProEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class HomePageListType extends TypeToken<List<HomePageProEntity>> {
    final RecommendListCallback owner;

    HomePageListType(RecommendListCallback haomepagelistcallback) {
        owner = haomepagelistcallback;
    }
}
