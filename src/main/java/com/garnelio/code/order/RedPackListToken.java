/*
 * Gson type token for List<RedPackEntity>, used by both RedPackCallback and RedPacketCallback.
 * owner is stored, but getType does not use it.
 */
package com.garnelio.code.order;

import com.garnelio.usercenter.RedPackEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclassing keeps the generic List<RedPackEntity> type available at runtime for Gson.
 */
class RedPackListToken extends TypeToken<List<RedPackEntity>> {
	final Object owner;

	RedPackListToken(Object owner) {
		this.owner = owner;
	}
}
