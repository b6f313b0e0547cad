/*
 * Gives Gson the List<GirdGameEndtity> type for parsing game lists; the adapter reference is only
 * held.
 */
package com.garnelio.forum;

import com.garnelio.girdgame.GirdGameEndtity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class GameListTypeToken2 extends TypeToken<List<GirdGameEndtity>> {
	final ForumListActivity.ForumAdapter holder;

	GameListTypeToken2(ForumListActivity.ForumAdapter adapter) {
		this.holder = adapter;
	}
}
