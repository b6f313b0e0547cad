/*
 * Gson TypeToken that keeps the List<GroupEntity> type at runtime for CoinRecordCallback; owner is
 * only stored.
 */
package com.garnelio.usercenter;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class GroupListTypeToken extends TypeToken<List<GroupEntity>> {
	final CoinRecordCallback owner;

	GroupListTypeToken(CoinRecordCallback owner) {
		this.owner = owner;
	}
}
