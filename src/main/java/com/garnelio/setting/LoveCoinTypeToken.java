/*
 * Captures the List<UserCoin> generic type so Gson can deserialize it in LoveCoinCallBack.
 */
package com.garnelio.setting;

import com.garnelio.user.UserCoin;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class LoveCoinTypeToken extends TypeToken<List<UserCoin>> {

	final LoveCoinCallBack owner;

	LoveCoinTypeToken(LoveCoinCallBack owner) {
		this.owner = owner;
	}

}
