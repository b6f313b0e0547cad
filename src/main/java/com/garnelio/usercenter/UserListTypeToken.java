/*
 * Gson type token for List<User>, used by UserListCallBack. Subclassing keeps the generic type at
 * runtime.
 */
package com.garnelio.usercenter;

import com.garnelio.user.User;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class UserListTypeToken extends TypeToken<List<User>> {
	final UserListCallBack callBack;

	UserListTypeToken(UserListCallBack userListCallBack) {
		super();
		callBack = userListCallBack;
	}
}
