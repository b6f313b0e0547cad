/*
 * Gson type token that carries the generic type List<CodeGoodsListEntiy> for parsing a page of
 * goods.
 */
package com.garnelio.code;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class LoadMoreTypeToken extends TypeToken<List<CodeGoodsListEntiy>> {
	final LoadMoreCallBack callBack;

	LoadMoreTypeToken(LoadMoreCallBack callBack) {
		this.callBack=callBack;
	}
}
