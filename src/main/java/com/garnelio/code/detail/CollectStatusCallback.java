/*
 * Reads whether the current product is already a favourite and sets collected and the favourite
 * icon to match. A "Success" code means it is one and switches the icon to its pressed image; any
 * other code sets collected to false and leaves the icon as it is.
 */
package com.garnelio.code.detail;

import com.garnelio.main.R;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 判断是否收藏
 */
class CollectStatusCallback extends AjaxCallBack<Object> {

    final ProDetailActivity activity;

    CollectStatusCallback(ProDetailActivity productDetailActivity) {
        super();
        activity = productDetailActivity;
    }

    @Override
    public void onSuccess(Object t) {
        handleCollectStatus((String) t);
    }

    public void handleCollectStatus(String t) {
        super.onSuccess(t);
        try {
            JSONObject json = new JSONObject(t);
            String code;
            // A reply without "code" throws here and is only logged, leaving collected unchanged.
            code = json.getString("code");
            if (code != null && code.equals("Success")) {
                // 该商品已经收藏
                activity.collectImg
                .setBackgroundResource(R.drawable.pro_collect_p);
                activity.collected = true;
            } else {
                activity.collected = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);
    }

}
