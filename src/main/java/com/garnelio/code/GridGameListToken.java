/*
 * Carries the full generic type List<GirdGameEndtity> by subclassing, so Gson can turn a JSON
 * array into that typed list.
 */
package com.garnelio.code;

import com.garnelio.girdgame.GirdGameEndtity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class GridGameListToken extends TypeToken<List<GirdGameEndtity>> {
	final CodeClassActivity owner;

	GridGameListToken(CodeClassActivity codeclassactivity) {
		super();
		owner = codeclassactivity;
	}
}
