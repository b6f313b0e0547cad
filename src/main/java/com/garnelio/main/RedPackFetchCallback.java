package com.garnelio.main;

import android.view.View;

import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.usercenter.RedPackEntity;
import com.google.gson.Gson;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Counts red packs with status 1. When the count has grown, it stores the count, shows the badge
 * and opens the dialog.
 */
class RedPackFetchCallback extends AjaxCallBack {
    final IndexActivity activity;

    RedPackFetchCallback(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        onRedPackResult((String) t);
    }

    public void onRedPackResult(String msg) {
        super.onSuccess(msg);
        // A null or empty reply only shows a toast; no state changes.
        if (msg == null || msg.equals("")) {
            ToastUtil.showToast("红包领取失败了，重新打开再试试！");
            return;
        }
        Gson gson = new Gson();
        // Any exception, including NumberFormatException from a non-numeric redPackage, ends
        // processing silently.
        try {
            // Two-stage parse: the reply is a ResultEntity whose content string is itself the JSON
            // list.
            List<RedPackEntity> list = (List) gson.fromJson(gson.fromJson(msg, ResultEntity.class).getContent(), new RedPackTypeToken(this).getType());
            if (list == null) {
                return;
            }
            // Set before counting, so a later exception still leaves it true.
            this.activity.redPackageFetched = true;
            int num = 0;
            for (RedPackEntity entity : list) {
                if (entity.getStutas() == 1) {
                    num++;
                }
            }
            // A null redPackage blocks any update, and an empty one always accepts. Example:
            // with "2" stored and three entries of status 1, "3" is stored, the badge shows and
            // the dialog opens after 600 ms. With "3" stored, nothing happens.
            if (this.activity.redPackage != null && (this.activity.redPackage.equals("") || Integer.parseInt(this.activity.redPackage) < num)) {
                IndexActivity indexActivity = this.activity;
                indexActivity.redPackage = new StringBuilder(String.valueOf(num)).toString();
                SettingStore.putSettingQuick("redpackage", new StringBuilder(String.valueOf(num)).toString());
                MainActivity.instance.newLetterPoint.setVisibility(View.VISIBLE);
                this.activity.homePageRefreshView.postDelayed(new RedPackBadgeRunnable(this), 600);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);
    }
}
