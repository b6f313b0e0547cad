/*
 * Gson type token carrying the generic List<UserCarEntity> type for parsing cart responses.
 */
package com.garnelio.code.car;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class CartEntityListType extends TypeToken<List<UserCarEntity>> {
	final CartListCallBack owner;

	CartEntityListType(CartListCallBack owner) {
		this.owner = owner;
	}
}
