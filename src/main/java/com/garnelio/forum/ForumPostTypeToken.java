/*
 * Gives Gson the ForumEntity type for parsing the bar header carried in msg.
 */
package com.garnelio.forum;

import com.google.gson.reflect.TypeToken;

class ForumPostTypeToken extends TypeToken<ForumEntity> {
	final ForumPostCallBack callback;

	ForumPostTypeToken(ForumPostCallBack callbackParam) {
		this.callback = callbackParam;
	}
}
