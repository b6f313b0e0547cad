/*
 * Gson type token that gives ExchangeProductCallBack the runtime type List<HomePageProEntity>.
 * Subclassing TypeToken is what keeps the generic argument visible to Gson.
 */
package com.garnelio.usercenter;

import com.garnelio.code.HomePageProEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * gson 解析兑换商品
 */
class ExchangeProductTypeToken extends TypeToken<List<HomePageProEntity>> {
	final ExchangeProductCallBack callBack;

	ExchangeProductTypeToken(ExchangeProductCallBack exchangeProductCallBack) {
		super();
		callBack = exchangeProductCallBack;
	}
}
