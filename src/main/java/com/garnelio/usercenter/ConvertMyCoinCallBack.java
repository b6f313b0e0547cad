/*
 * Loads the user's coin balance for the conversion records screen by decoding the envelope content
 * as a UserCoin list. It shows the first entry's balance rounded to a whole number, or zero when
 * no entry is returned. An empty response or malformed JSON shows a failure toast.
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

class ConvertMyCoinCallBack extends AjaxCallBack {

    final ConvertMyActivity activity;

    ConvertMyCoinCallBack(ConvertMyActivity convertMyActivity) {
        activity = convertMyActivity;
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
                // Catching JsonParseException covers a malformed envelope and malformed content
                // alike, and the return skips the zero fallback.
                list = (List<?>) gson.fromJson(
                        gson.fromJson(s, ResultEntity.class).getContent(),
                        new ConvertMyUserCoinTypeToken(this).getType());
            } catch (JsonParseException e) {
                ToastUtil.showToast("获取数据失败！");
                return;
            }
            if (list == null || list.size() == 0) {

                activity.coinText.setText("0");
            } else {
                activity.coinAmount = ((UserCoin) list.get(0)).getLoveCoin();
                DecimalFormat df2 = new DecimalFormat("0");
                // DecimalFormat "0" rounds half-even, so 7.5 shows as 8 and 6.5 as 6, and parseInt
                // then reads that text.
                int cny = Integer.parseInt(df2.format(activity.coinAmount));

                activity.coinText.setText("" + cny);
            }
        }
    }
}
