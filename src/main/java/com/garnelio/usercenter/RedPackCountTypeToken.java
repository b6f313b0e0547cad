/*
 * Captures the List<RedPackEntity> generic type so Gson can decode the count response into a list
 * of red packets.
 */
package com.garnelio.usercenter;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class RedPackCountTypeToken extends TypeToken<List<RedPackEntity>> {
	final RedPackCountCallBack callback;
	RedPackCountTypeToken(RedPackCountCallBack callback){
		super();
		this.callback = callback;
	}
}
