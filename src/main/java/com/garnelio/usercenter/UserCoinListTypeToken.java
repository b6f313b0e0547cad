/*
 * Gson type token that lets CoinCountCallBack parse the response content as List<UserCoin>.
 * Subclassing TypeToken keeps the generic argument at runtime.
 */
package com.garnelio.usercenter;

import com.garnelio.user.UserCoin;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * gson解析用户爱心币
 */
class UserCoinListTypeToken extends TypeToken<List<UserCoin>> {
	final CoinCountCallBack callBack;

	UserCoinListTypeToken(CoinCountCallBack coinCountCallBack) {
		super();
		callBack = coinCountCallBack;
	}
}
