/*
 * Named TypeToken whose getType() yields the full List<ForumEntity> type for Gson. Each instance
 * also holds a reference to the MyMsgLoadCallback it was built with.
 */
package com.garnelio.usercenter;

import com.garnelio.forum.ForumEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * This subclass keeps the generic List<ForumEntity> type so Gson can build the list; owner is only
 * stored.
 */
class MyMsgForumListTypeToken extends TypeToken<List<ForumEntity>> {
	final MyMsgLoadCallback owner;

	MyMsgForumListTypeToken(MyMsgLoadCallback owner) {
		this.owner = owner;
	}
}
