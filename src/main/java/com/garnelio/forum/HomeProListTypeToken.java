/*
 * Supplies the generic type List<HomePageProEntity> through getType(), which HomeProListCallback
 * hands to Gson to parse the recommendation content.
 */
package com.garnelio.forum;

import com.garnelio.code.HomePageProEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class HomeProListTypeToken extends TypeToken<List<HomePageProEntity>> {

	final HomeProListCallback owner;

	HomeProListTypeToken(HomeProListCallback owner) {
		this.owner = owner;
	}

}
