/*
 * Gson type token that lets ConvertMyAdapter parse a JSON array as List<CodeGoodsListEntiy>.
 * Subclassing TypeToken keeps the generic type available at runtime.
 */
package com.garnelio.usercenter;

import com.garnelio.code.CodeGoodsListEntiy;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * gson 解析商品列表数据
 */
class GoodsListTypeToken extends TypeToken<List<CodeGoodsListEntiy>> {
	final ConvertMyAdapter adapter;

	GoodsListTypeToken(ConvertMyAdapter convertMyAdapter) {
		super();
		adapter = convertMyAdapter;
	}
}
