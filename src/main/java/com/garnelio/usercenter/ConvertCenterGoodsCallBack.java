/*
 * Receives the convert center goods list and decodes the envelope content into HomePageProEntity
 * objects. It stores them on the activity and appends them to the adapter, which is then told to
 * redraw. An empty response and a network failure each show a toast.
 */
package com.garnelio.usercenter;

import com.garnelio.code.HomePageProEntity;
import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.google.gson.Gson;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class ConvertCenterGoodsCallBack extends AjaxCallBack {

    final ConvertCenterActivity activity;

    ConvertCenterGoodsCallBack(ConvertCenterActivity convertCenterActivity) {
        activity = convertCenterActivity;
    }

    public void onSuccess(Object obj) {
        handleResponse((String) obj);
    }

    public void handleResponse(String s) {
        super.onSuccess(s);
        List<HomePageProEntity> list = null;
        Logger.debug("兑换中心数据*******:" + s);

        if (s == null || s.equals("")) {
            ToastUtil.showToast("获取数据失败！");
        } else {
            Gson gson = new Gson();
            ResultEntity resp = gson.fromJson(s, ResultEntity.class);
            // The content string is a second JSON document, decoded through the type token into
            // the item list.
            List<HomePageProEntity> convert = gson.fromJson(resp.getContent(),
                    new HomePageProTypeToken(this).getType());
            list = convert;
            activity.convertList = list;
            // addItems appends, so a second successful response adds to the rows already shown; a
            // null list is skipped.
            activity.convertAdapter.addItems(activity.convertList);
            activity.convertAdapter.notifyDataSetChanged();
        }
    }

    public void onFailure(Throwable throwable, String s) {
        super.onFailure(throwable, s);
        Logger.debug("ConvertCenterActivity --strMsg*******" + s);
        ToastUtil.showToast("加载失败请检查网络!");
    }
}
