/*
 * Gson type token for a list of ForumGameEntity, holding a reference to the fragment that creates
 * it.
 */
package com.garnelio.forum;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class GameListTypeToken extends TypeToken<List<ForumGameEntity>> {
	final ForumDetailFragment fragment;

	GameListTypeToken(ForumDetailFragment forumDetailFragment) {
		fragment = forumDetailFragment;
	}
}
