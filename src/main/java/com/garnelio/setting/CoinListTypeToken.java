/*
 * Subclassing TypeToken keeps the List<UserCoin> type argument at runtime, so Gson can build the
 * coin list for CoinCountCallBack.
 */
package com.garnelio.setting;

import com.garnelio.user.UserCoin;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CoinListTypeToken extends TypeToken<List<UserCoin>>{

	final CoinCountCallBack coinCallBack;
	CoinListTypeToken (CoinCountCallBack coinCountCallBack){
		coinCallBack = coinCountCallBack;
		
	}
}
