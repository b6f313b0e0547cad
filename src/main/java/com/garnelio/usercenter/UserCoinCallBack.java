/*
 * Parses the love-coin response for the user-center screen. The body is unwrapped from a result
 * envelope and its content is decoded as a coin list. The full list and the first coin's value are
 * stored on the activity, and the value is shown as a whole number. An empty or malformed body
 * shows a failure toast.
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

//用户爱心币
class UserCoinCallBack extends AjaxCallBack<Object>{
	final UserCenterActivity activity;
	UserCoinCallBack(UserCenterActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t) {
		handleCoinResponse((String) t);
	}
	public void handleCoinResponse(String strResult) {
		super.onSuccess(strResult);
		Logger.debug("用户爱心币个数******:" + strResult);
		if (strResult != null && !strResult.equals("")) {
			Gson gson = new Gson();
			// A malformed body is reported as a failed fetch.
			List<UserCoin> coins;
			try {
				ResultEntity result = gson.fromJson(strResult, ResultEntity.class);

				coins = gson.fromJson(result.getContent(),
						new UserCenterCoinListTypeToken(this).getType());
			} catch (JsonParseException e) {
				ToastUtil.showToast("获取数据失败！");
				return;
			}
			// An empty or null list leaves the stored list and the shown number unchanged, unlike
			// the main screen's handler, which shows 0.
			if (coins != null && coins.size() != 0) {
				// The whole list is kept on the activity, but only the first entry's value is
				// shown.
				activity.coins = coins;
				activity.coinBalance = coins.get(0).getLoveCoin();
				// Rounds half-even to a whole number, so a balance of 7.5 shows 8 and 6.5 shows 6.
				int num = Integer.parseInt(new DecimalFormat("0")
						.format(activity.coinBalance));
				activity.moneyNumText.setText(num + "");
				Logger.debug("爱心币个数==" + activity.coins.get(0).getLoveCoin());
			}
		} else {
			ToastUtil.showToast("获取数据失败！");
		}
	}
}
