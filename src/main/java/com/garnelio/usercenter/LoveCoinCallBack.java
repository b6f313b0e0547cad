/*
 * Parses the love-coin balance response for the main user-center screen. The body is first
 * unwrapped from a result envelope, and its content is decoded as a list of coins. The first
 * coin's value is stored on the activity and shown as a whole number. An empty or malformed body
 * shows a failure toast, and an empty or null list shows 0.
 */
package com.garnelio.usercenter;

import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.user.UserCoin;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.text.DecimalFormat;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class LoveCoinCallBack extends AjaxCallBack<Object>{
	final UserCenterMainActivity activity;
	LoveCoinCallBack(UserCenterMainActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t) {
		handleLoveCoinResponse((String) t);
	}
	public void handleLoveCoinResponse(String strResult) {
		super.onSuccess(strResult);
		Logger.debug("用户爱心币个数******:" + strResult);
		if (strResult != null && !strResult.equals("")) {
			Gson gson = new Gson();
			// A malformed body is reported as a failed fetch.
			List<UserCoin> coins;
			try {
				ResultEntity result = gson.fromJson(strResult, ResultEntity.class);

				coins = gson.fromJson(result.getContent(),
						new LoveCoinTypeToken(this).getType());
			} catch (JsonParseException e) {
				ToastUtil.showToast("获取数据失败！");
				return;
			}
			if (coins != null && coins.size() != 0) {
				activity.loveCoinValue = coins.get(0).getLoveCoin();
				// DecimalFormat("0") rounds to no decimals with half-even rounding, so 12.5 gives
				// 12 and 13.5 gives 14 before parseInt converts the result.
				int num = Integer.parseInt(new DecimalFormat("0")
						.format(activity.loveCoinValue));
				activity.loveCoinText.setText(num + "");
			}else{
				activity.loveCoinText.setText(0 + "");
			}
		} else {
			ToastUtil.showToast("获取数据失败！");
		}
	}
}
