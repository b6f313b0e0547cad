/*
 * Gson type token for List<CodeGoodsListEntiy>, tied to LoveCoinActivity. Subclassing TypeToken is
 * what keeps the generic type available for parsing.
 */
package com.garnelio.usercenter;

import com.garnelio.code.CodeGoodsListEntiy;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**gson解析可以兑换的商品*/
class LoveCoinGoodsTypeToken extends TypeToken<List<CodeGoodsListEntiy>> {
	final LoveCoinActivity activity;

	LoveCoinGoodsTypeToken(LoveCoinActivity loveCoinActivity) {
		super();
		activity = loveCoinActivity;
	}
}
