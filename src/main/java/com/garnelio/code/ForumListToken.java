/*
 * Carries the full generic type List<ForumEntity> by subclassing, so Gson can turn a JSON array
 * into that list.
 */
package com.garnelio.code;

import com.garnelio.forum.ForumEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ForumListToken extends TypeToken<List<ForumEntity>> {
	final CodeClassActivity owner;

	ForumListToken(CodeClassActivity codeclassactivity) {
		super();
		owner = codeclassactivity;
	}
}
