/*
 * Gson TypeToken that keeps the List<OrderEntity> type at runtime for OrderListCallback; owner is
 * only stored.
 */
package com.garnelio.usercenter;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class OrderListTypeToken extends TypeToken<List<OrderEntity>> {
	final OrderListCallback owner;

	OrderListTypeToken(OrderListCallback owner) {
		this.owner = owner;
	}
}
