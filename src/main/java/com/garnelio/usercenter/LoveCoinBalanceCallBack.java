/*
 * Handles the balance response for the recharge screen. The JSON envelope is parsed as a
 * ResultEntity and its content as a list of UserCoin. The first entry's love coin value then
 * becomes the activity's balance, the balance text, the progress value and the shared static
 * presetAmount. Parse failures and empty bodies only show a toast.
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

class LoveCoinBalanceCallBack extends AjaxCallBack {
    final LoveCoinRechargeActivity activity;

    LoveCoinBalanceCallBack(LoveCoinRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        handleResult((String) t);
    }

    public void handleResult(String responses) {
        super.onSuccess(responses);
        Logger.debug("\u7528\u6237\u7231\u5fc3\u5e01\u4e2a\u6570******:" + responses);
        if (responses != null && !responses.equals("")) {
            Gson gson = new Gson();
            List<UserCoin> coinInfos;
            try {
                ResultEntity re = gson.fromJson(responses, ResultEntity.class);
                // The content field is itself a JSON string, so it needs a second parse with a
                // generic List type token.
                coinInfos = gson.fromJson(re.getContent(), new LoveCoinCoinListTypeToken(this).getType());
            } catch (JsonParseException e) {
                ToastUtil.showToast("");
                return;
            }
            if (coinInfos != null && coinInfos.size() != 0) {
                activity.balance = coinInfos.get(0).getLoveCoin();
                activity.recordButton.setVisibility(View.VISIBLE);
                // The "0" pattern rounds a fractional balance to a whole number, e.g. 12.6 formats
                // as 13, before it is parsed back into an int.
                int balance = Integer.parseInt(new DecimalFormat("0").format(activity.balance));
                activity.myMoneyText.setText(new StringBuilder(String.valueOf(balance)).toString());
                LoveCoinRechargeActivity.presetAmount = balance * 1.0;
                activity.progressBar.setProgress(balance);
            } else {
                activity.myMoneyText.setText("0");
            }
        } else {
            ToastUtil.showToast("");
        }
    }
}
