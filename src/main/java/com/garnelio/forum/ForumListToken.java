/*
 * Gson type token that carries the generic type List<ForumEntity> for PostDetailCallback's
 * parsing; owner is only stored.
 */
package com.garnelio.forum;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ForumListToken extends TypeToken<List<ForumEntity>>{
	final PostDetailCallback owner;
	ForumListToken(PostDetailCallback owner) {
		this.owner = owner;
	}
}
