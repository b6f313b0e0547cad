/*
 * Gson type token for List<HomePageProEntity>, used by the recommendation callback to parse its
 * product list.
 */
package com.garnelio.code.car;

import com.garnelio.code.HomePageProEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ProductListType extends TypeToken<List<HomePageProEntity>> {
	final UserCarMainRecommendCallBack owner;

	ProductListType(UserCarMainRecommendCallBack owner) {
		this.owner = owner;
	}
}
