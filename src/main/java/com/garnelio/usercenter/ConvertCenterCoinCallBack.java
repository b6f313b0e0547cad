/*
 * Receives the coin-balance response for the convert center and unwraps the ResultEntity envelope.
 * It decodes the envelope content as a UserCoin list and shows the first entry's balance as a
 * whole number in the text and progress bar, then reveals the convert button. An empty response or
 * malformed JSON shows a failure toast instead.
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

class ConvertCenterCoinCallBack extends AjaxCallBack {

    final ConvertCenterActivity activity;

    ConvertCenterCoinCallBack(ConvertCenterActivity con) {
        activity = con;
    }

    public void onSuccess(Object obj) {
        handleResponse((String) obj);
    }

    public void handleResponse(String s) {
        super.onSuccess(s);
        List<?> list = null;
        Logger.debug("用户爱心币个数******:" + s);
        if (s == null || s.equals("")) {
            ToastUtil.showToast("获取数据失败！");
        } else {
            Gson gson = new Gson();
            try {
                // Two-step decode: the outer JSON becomes a ResultEntity, and its content string
                // is parsed again as List<UserCoin> through the type token.
                list = (List<?>) gson.fromJson(
                        gson.fromJson(s, ResultEntity.class).getContent(),
                        new ConvertCenterUserCoinTypeToken(this).getType());
            } catch (JsonParseException e) {
                ToastUtil.showToast("获取数据失败！");
                return;
            }
            if (list == null || list.size() == 0) {

                // With no balance record the screen shows zero, and the button and progress bar
                // are left as they were.
                activity.coinText.setText("0");
            } else {
                activity.coinAmount = ((UserCoin) list.get(0)).getLoveCoin();
                // Pattern "0" formats with no decimals and rounds half-even, so 12.6 becomes "13",
                // which parseInt reads as 13.
                DecimalFormat df2 = new DecimalFormat("0");
                int cny = Integer.parseInt(df2.format(activity.coinAmount));

                activity.convertButton.setVisibility(View.VISIBLE);
                activity.progressBar.setProgress(cny);
                activity.coinText.setText("" + cny);
            }
        }
    }
}
