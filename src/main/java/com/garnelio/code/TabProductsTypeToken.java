/*
 * Gson type token for a list of HomePageProEntity, built with a ProductCallBack. The host field
 * only keeps that callback and plays no part in the type.
 */
package com.garnelio.code;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 商品列表的Gson类型标记
 */
class TabProductsTypeToken extends TypeToken<List<HomePageProEntity>> {
	/**
	 * Subclassing TypeToken keeps the List<HomePageProEntity> element type available to Gson at
	 * runtime.
	 */
	final ProductCallBack host;

	TabProductsTypeToken(ProductCallBack productcallback) {
		host = productcallback;
	}
}
