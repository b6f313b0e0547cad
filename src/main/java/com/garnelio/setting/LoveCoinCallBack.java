/*
 * Fetches the user's love-coin balance for UserLoginActivity. The reply is a ResultEntity whose
 * content holds a JSON list of UserCoin, and the first entry's value goes into activity.amount. An
 * empty reply or a parse error shows a failure toast, and an empty list leaves amount unchanged.
 */
package com.garnelio.setting;

import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.user.UserCoin;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.text.DecimalFormat;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 获取用户爱心币回调
 */
class LoveCoinCallBack extends AjaxCallBack {

	final UserLoginActivity activity;

	LoveCoinCallBack(UserLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t) {
		handleLoveCoin((String) t);

	}

	public void handleLoveCoin(String t) {
		super.onSuccess(t);
		Logger.debug("用户爱心币个数******:" + t);
		if (t == null || t.equals("")) {
			ToastUtil.showToast("获取数据失败！");
			return;
		}
		Gson g = new Gson();

		List<UserCoin> li;
		try {
			ResultEntity result = g.fromJson(t, ResultEntity.class);

			// The TypeToken subclass carries the generic List<UserCoin> type that Gson needs; a
			// plain class literal would lose the element type.
			li = (List<UserCoin>) g.fromJson(result.getContent(), new LoveCoinTypeToken(this).getType());
		} catch (JsonParseException e) {
			ToastUtil.showToast("获取数据失败！");
			return;
		}

		if (li == null || li.size() == 0) {
			return;
		}

		UserCoin userCoin = li.get(0);
		activity.amount = userCoin.getLoveCoin();
		DecimalFormat df = new DecimalFormat("0");
		Integer.parseInt(df.format(activity.amount));

	}

}
