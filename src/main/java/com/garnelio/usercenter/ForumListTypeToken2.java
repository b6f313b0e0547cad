package com.garnelio.usercenter;

import com.garnelio.forum.ForumEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * This subclass keeps the generic List<ForumEntity> type so Gson can build the list; owner is only
 * stored.
 */
class ForumListTypeToken2 extends TypeToken<List<ForumEntity>> {
	final MyMsgLoadCallback owner;

	ForumListTypeToken2(MyMsgLoadCallback owner) {
		this.owner = owner;
	}
}
