/*
 * Carries the generic type List<HomePageProEntity> by subclassing, so Gson can build that typed
 * list.
 */
package com.garnelio.code;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class HomePageProListToken extends TypeToken<List<HomePageProEntity>> {
	final ProductListCallBack owner;

	HomePageProListToken(ProductListCallBack productlistcallback) {
		super();
		owner = productlistcallback;
	}
}
