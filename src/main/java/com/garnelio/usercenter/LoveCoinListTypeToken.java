/*
 * Gson TypeToken that keeps the List<LoveCoinEntity> type at runtime; the activity reference is
 * stored but not read in this class.
 */
package com.garnelio.usercenter;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class LoveCoinListTypeToken extends TypeToken<List<LoveCoinEntity>> {
	final CoinRecordActivity activity;
	
	/**
	 * 构造方法
	 * @param activity 爱心币交易记录activity对象
	 */
	LoveCoinListTypeToken(CoinRecordActivity activity){
		this.activity = activity;
	}
}
