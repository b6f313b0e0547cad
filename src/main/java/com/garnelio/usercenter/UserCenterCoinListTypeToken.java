/*
 * Named TypeToken whose getType() gives List<UserCoin> for Gson deserialization; each instance
 * also carries the UserCoinCallBack passed at construction.
 */
package com.garnelio.usercenter;

import com.garnelio.user.UserCoin;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclassing TypeToken keeps List<UserCoin> visible to Gson at runtime.
 */
class UserCenterCoinListTypeToken extends TypeToken<List<UserCoin>> {
	final UserCoinCallBack callback;
	UserCenterCoinListTypeToken(UserCoinCallBack callback){
		super();
		this.callback = callback;
	}
}
