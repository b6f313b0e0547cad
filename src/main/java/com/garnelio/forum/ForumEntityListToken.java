/*
 * Gson type token for a List of ForumEntity, which keeps the generic element type at runtime so
 * JSON arrays deserialize into typed entries.
 */
package com.garnelio.forum;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ForumEntityListToken extends TypeToken<List<ForumEntity>> {
	final ForumDetailBarPageCallback owner;
	ForumEntityListToken(ForumDetailBarPageCallback owner){
		this.owner = owner;
	}
}
