/*
 * Gson type token that carries the generic type List<UserCoin> for LoveCoinCallback; the owner
 * field is only stored.
 */
package com.garnelio.forum;

import com.garnelio.user.UserCoin;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class UserCoinListToken extends TypeToken<List<UserCoin>>{
	final LoveCoinCallback owner;
	UserCoinListToken(LoveCoinCallback owner) {
		this.owner = owner;
	}
}
