/*
 * Subclassing TypeToken keeps the List<RedPackEntity> type argument at runtime, so Gson can build
 * the red packet list for RedPackCallBack.
 */
package com.garnelio.setting;

import com.garnelio.usercenter.RedPackEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class RedPackTypeToken extends TypeToken<List<RedPackEntity>> {
	final RedPackCallBack redPackCallBack;
	RedPackTypeToken(
			RedPackCallBack redPackCallBack) {
	 this .redPackCallBack =redPackCallBack;
	 }
}
