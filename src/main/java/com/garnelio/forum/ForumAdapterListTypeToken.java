/*
 * Gives Gson the full generic type List<ForumEntity>, which a plain class literal cannot carry,
 * for parsing forum arrays.
 */
package com.garnelio.forum;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ForumAdapterListTypeToken extends TypeToken<List<ForumEntity>> {
	final ForumListActivity.ForumAdapter holder;

	ForumAdapterListTypeToken(ForumListActivity.ForumAdapter adapter) {
		this.holder = adapter;
	}
}
