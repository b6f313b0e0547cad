/*
 * Gives Gson the List<ForumEntity> type for parsing the list response content; the callback is
 * only held.
 */
package com.garnelio.forum;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ForumListTypeToken extends TypeToken<List<ForumEntity>> {
	final ForumListCallback callback;

	ForumListTypeToken(ForumListCallback callbackParam) {
		this.callback = callbackParam;
	}
}
