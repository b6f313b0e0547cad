/*
 * Parses the user's love-coin balance and stores it in VideoDetailActivity.coinCount. The reply is
 * read as a ResultEntity, and its content string is parsed again as a List<UserCoin>; the
 * getLoveCoin value of the first entry becomes the balance.
 */
package com.garnelio.forum;

import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.user.UserCoin;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class LoveCoinCallback extends AjaxCallBack {
	final VideoDetailActivity activity;
	LoveCoinCallback(VideoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object obj) {
		String json = (String)obj;
		parseLoveCoin(json);
	}

	public void parseLoveCoin(String json) {
		super.onSuccess(json);
		Logger.debug("用户爱心币个数******:"+json);
		// A null or empty body, or a JsonParseException, only shows a toast and leaves coinCount
		// unchanged.
		if(json == null || json.equals("")) {
			ToastUtil.showToast("获取数据失败！");
		}else {
			Gson gson = new Gson();
			List<UserCoin> list;
			try {
				ResultEntity content = gson.fromJson(json, ResultEntity.class);
				list = gson.fromJson(content.getContent(), new UserCoinListToken(this).getType());
			} catch (JsonParseException e) {
				ToastUtil.showToast("获取数据失败！");
				return;
			}
			//获取用户爱心币总数
			if(list == null || list.size() == 0) {
				// A null or empty list sets the balance to 0.00, and VideoImageClickListener then
				// shows the coin dialog instead of playing.
				activity.coinCount = 0.00;
			}else {
				activity.coinCount = list.get(0).getLoveCoin();
			}
		}

	}
	
}
