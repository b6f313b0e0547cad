/*
 * Handles the response for the home menu search names. The JSON wrapper is parsed, its content is
 * decoded into HomePageProEntity items, and they are appended to the main activity's product
 * adapter.
 */
package com.garnelio.code;

import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.google.gson.Gson;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class HomeMenuSearchCallBack extends AjaxCallBack {
    final CodeMainActivity activity;

    HomeMenuSearchCallBack(CodeMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Parses in two steps. First the whole body becomes a ResultEntity; then its content string is
     * parsed again as a list, using the captured generic type.
     */
    public void applyHomeMenuResult(String result) {
        super.onSuccess(result);
        Logger.debug("获取首页菜单搜索名称数据***********:" + result);
        // A null or empty body only shows a failure toast and leaves the list unchanged.
        if ((result != null) && (!result.equals(""))) {
            Gson gson = new Gson();
            ResultEntity resultEntity = gson.fromJson(result, ResultEntity.class);
            HomePageProTypeToken typeToken = new HomePageProTypeToken(this);
            activity.proList = (List) gson.fromJson(resultEntity.getContent(), typeToken.getType());
            // addItems appends, so repeated responses add to the rows already shown;
            // notifyDataSetChanged then redraws the list.
            activity.proAdapter.addItems(this.activity.proList);
            activity.proAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast("获取数据失败！");
        }
    }

    @Override
    public void onSuccess(Object result) {
        // Casts to String, so the request must deliver its body as text.
        applyHomeMenuResult((String) result);
    }
}
