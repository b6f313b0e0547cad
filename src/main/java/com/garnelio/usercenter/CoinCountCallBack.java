/*
 * Handles the HTTP reply that carries the user's love-coin balance and writes it into
 * LoveCoinActivity's fields and views. The JSON body is unwrapped in two steps: first into a
 * ResultEntity, then its content into a list of UserCoin, of which only the first entry is used.
 * The callback sets the activity's coinValue, recordButton, moneyNumView and progressBar directly,
 * so those must exist before the request returns.
 */
package com.garnelio.usercenter;

import android.view.View;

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
 * 获取用户爱心币个数的回调方法
 */
class CoinCountCallBack extends AjaxCallBack {

	final LoveCoinActivity activity;

	CoinCountCallBack(LoveCoinActivity loveCoinActivity) {
		super();
		activity = loveCoinActivity;
	}

	@Override
	public void onSuccess(Object obj) {
		handleCoinCount((String) obj);

	}

	public void handleCoinCount(String json) {
		super.onSuccess(json);
		Logger.debug("用户爱心币个数******:" + json);
		if (json == null || json.equals("")) {
			ToastUtil.showToast("获取数据失败！");
			return;
		}
		Gson gson = new Gson();
		List<UserCoin> coinList;
		try {
			ResultEntity ret = gson.fromJson(json, ResultEntity.class);
			coinList = gson.fromJson(ret.getContent(), (new UserCoinListTypeToken(this)).getType());
		} catch (JsonParseException e) {
			ToastUtil.showToast("获取数据失败！");
			return;
		}

		if (coinList == null || coinList.size() == 0) {
			activity.moneyNumView.setText("0");
			return;
		}
		// 有爱心币数据时,显示爱心币记录,并显示爱心币个数
		activity.coinValue = coinList.get(0).getLoveCoin();
		activity.recordButton.setVisibility(View.VISIBLE);
		DecimalFormat df = new DecimalFormat("0");
		// DecimalFormat with pattern "0" rounds to a whole number using half-even rounding, so
		// 12.5 gives "12" and 12.6 gives "13". That integer is then used for both the label and
		// the progress bar.
		int coinCount = Integer.parseInt(df.format(activity.coinValue));
		activity.moneyNumView.setText(coinCount + "");

		// 更新进度条
		activity.progressBar.setProgress(coinCount);
	}
}
