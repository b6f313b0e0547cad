/*
 * Subclass of Gson's TypeToken, so getType() yields List<UserCarEntity>, the type used to parse
 * the checked cart list.
 */
package com.garnelio.code.car;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 购物车数据转换
 *
 */
class CartListTypeToken extends TypeToken<List<UserCarEntity>> {
    final CartVerifyCallBack callback;
    CartListTypeToken(CartVerifyCallBack callback) {
	this.callback = callback;
    }
}
