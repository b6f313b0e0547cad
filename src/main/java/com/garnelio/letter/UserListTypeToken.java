/*
 * Gives Gson the full generic type List<User> so the recommendation content is parsed into User
 * objects; the holder is only stored.
 */
package com.garnelio.letter;

import com.garnelio.user.User;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class UserListTypeToken extends TypeToken<List<User>> {
	final RecommendListCallBack holder;

	UserListTypeToken(final RecommendListCallBack holder) {

		this.holder = holder;
	}
}
