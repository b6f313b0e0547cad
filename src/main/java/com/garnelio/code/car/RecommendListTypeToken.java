/*
 * Subclass of Gson's TypeToken, so getType() yields List<HomePageProEntity>, the type of a
 * recommended product list.
 */
package com.garnelio.code.car;

import com.garnelio.code.HomePageProEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class RecommendListTypeToken extends TypeToken<List<HomePageProEntity>>{
    final UserCarRecommendCallBack callback;

    RecommendListTypeToken(UserCarRecommendCallBack callback) {
	this.callback = callback;
    }
}
