/*
 * Handles the server reply for a user's coin count. onSuccess passes the raw string to
 * handleCoinResult, which unwraps a ResultEntity and parses its content as a UserCoin list through
 * CoinListTypeToken. It then writes the first entry's love-coin value into the owning
 * UserLoginRegisterActivity. A null or empty reply only shows a failure toast and leaves the
 * activity's value unchanged.
 */
package com.garnelio.setting;

import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.user.UserCoin;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class CoinCountCallBack extends AjaxCallBack{

	/**
	 * Activity whose loveCoin field receives the parsed value.
	 */
	final UserLoginRegisterActivity activity;
	
	CoinCountCallBack (UserLoginRegisterActivity loginRegisterActivity){
		activity = loginRegisterActivity;
		
	}
	
	@Override
    public void onSuccess(Object t) {
    	handleCoinResult((String)t);
        
    }

	public void handleCoinResult(String tt) {
		super.onSuccess(tt);
        Logger.debug("用户爱心币个数******:"+tt);
        if(tt != null && !tt.equals("")) {
        	Gson gson = new Gson();
        	ResultEntity result = gson.fromJson(tt, ResultEntity.class);
			String content = result.getContent();
			// The content field is itself a JSON string, so it is parsed a second time, this time
			// as a generic list.
			List<UserCoin> list = gson.fromJson(content,
					new CoinListTypeToken(this).getType());
			if (list != null && list.size() != 0) {
				// Only the first list element is read; a null or empty list leaves loveCoin as it
				// was, initially 0.
				activity.loveCoin = list.get(0).getLoveCoin();
				Integer.parseInt((new DecimalFormat("0").format(activity.loveCoin)));
			}
        } else {
        	ToastUtil.showToast("获取数据失败！");
        }
	}
}
