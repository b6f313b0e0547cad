/*
 * Gson type token for parsing a refreshed page as List<CodeGoodsListEntiy>.
 */
package com.garnelio.code;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class RefreshTypeToken extends TypeToken<List<CodeGoodsListEntiy>> {
	final RefreshCallBack callBack;

	RefreshTypeToken(RefreshCallBack callBack) {
		this.callBack=callBack;
	}
}
