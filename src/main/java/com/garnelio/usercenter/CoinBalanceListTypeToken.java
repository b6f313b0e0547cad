/*
 * Subclassing TypeToken fixes the generic type at compile time, so getType() gives Gson the
 * element type that erasure would otherwise lose.
 */
package com.garnelio.usercenter;

import com.garnelio.user.UserCoin;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Keeps List<UserCoin> so Gson builds the balance list; owner is only stored.
 */
class CoinBalanceListTypeToken extends TypeToken<List<UserCoin>> {
	final CoinBalanceCallback owner;

	CoinBalanceListTypeToken(CoinBalanceCallback owner) {
		this.owner = owner;
	}
}
