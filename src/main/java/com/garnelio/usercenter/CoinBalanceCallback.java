/*
 * Handles the HTTP response that carries the user's coin balance and writes it into
 * CoinRecordActivity. The raw string is parsed twice with Gson: first into a ResultEntity, then
 * its content into a list of UserCoin. The first entry's coin amount is stored in the activity's
 * coinTotal and shown, rounded to a whole number, in myCoinNumText. An empty body or malformed
 * JSON only shows a toast and leaves the text as it was.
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

class CoinBalanceCallback extends AjaxCallBack {
	final CoinRecordActivity activity;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 *            爱心币交易记录activity对象
	 */
	CoinBalanceCallback(CoinRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t) {
		// The result is cast to String, so the request must deliver its body as a String.
		handleResponse((String) t);
	}

	public void handleResponse(String strResult) {

		// The parent callback sees the result before it is parsed here.
		super.onSuccess(strResult);
		Logger.debug("用户爱心币个数******:" + strResult);
		if (strResult == null || strResult.equals("")) {

			ToastUtil.showToast("获取数据失败！");
		} else {

			Gson gson = new Gson();

			List<UserCoin> list;
			try {
				ResultEntity rst = gson.fromJson(strResult, ResultEntity.class);
				list = gson.fromJson(
						rst.getContent(), new CoinBalanceListTypeToken(
								this).getType());
			} catch (JsonParseException e) {
				ToastUtil.showToast("获取数据失败！");
				return;
			}
			// An empty or missing list shows "0" but leaves coinTotal at its previous value.
			if (list == null || list.size() == 0) {
				activity.myCoinNumText.setText("0");

			} else {
				activity.coinTotal = list.get(0)
						.getLoveCoin();
				// Pattern "0" rounds half-even to an integer string, for example 12.5 gives "12"
				// and 13.5 gives "14", which parseInt then turns into the displayed int.
				DecimalFormat df = new DecimalFormat("0");
				int totalcoin = Integer.parseInt(df.format(activity.coinTotal));
				activity.myCoinNumText.setText(totalcoin + "");
			}

		}

	}
}
