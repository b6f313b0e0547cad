/*
 * Receives the home banner response over HTTP. The response string is parsed as a ResultEntity,
 * and its content is parsed again into a list of HomePageProEntity through HomeProTypeToken. A
 * non-null list goes to showHeadImages. An empty response, an unparsable envelope and a network
 * failure each show a toast.
 */
package com.garnelio.forum;

import com.garnelio.code.HomePageProEntity;
import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.ToastUtil;
import com.google.gson.Gson;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class HomeProCallback extends AjaxCallBack {
    final ForumMainActivity activity;

    HomeProCallback(ForumMainActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onSuccess(Object t) {
        parseHomeProList((String) t);
    }

    public void parseHomeProList(String t) {
        // Passes the response on to the base callback before parsing.
        super.onSuccess(t);
        if (t != null && !t.equals("")) {
            Gson gson = new Gson();
            ResultEntity result;
            try {
                result = gson.fromJson(t, ResultEntity.class);
            } catch (Exception e) {
                ToastUtil.showToast("获取数据失败！");
                return;
            }
            // This second parse sits outside the try, so its exceptions reach the caller instead
            // of showing a toast.
            List<HomePageProEntity> list = (List) gson.fromJson(result.getContent(), new HomeProTypeToken(this).getType());
            if (list != null) {
                this.activity.showHeadImages(list);
            }
        } else {
            ToastUtil.showToast("获取游戏数据失败，请重试！");
        }
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);
        ToastUtil.showToast("加载失败请检查网络!");
    }
}
