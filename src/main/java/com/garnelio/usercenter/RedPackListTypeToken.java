/*
 * Captures the List<RedPackEntity> generic type so Gson can decode one page of red packets.
 */
package com.garnelio.usercenter;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class RedPackListTypeToken extends TypeToken<List<RedPackEntity>> {
	final RedPackListCallBack callback;
	RedPackListTypeToken(RedPackListCallBack callback){
		super();
		this.callback = callback;
	}
}
