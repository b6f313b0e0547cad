/*
 * Receives the user's conversion records and decodes the envelope content into ConvertMyEntity
 * objects. It switches between the empty and filled layouts depending on whether any record
 * arrived. It then appends the records to the list adapter and refreshes it. A null or empty
 * response is ignored without a toast.
 */
package com.garnelio.usercenter;

import android.view.View;

import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.Logger;
import com.google.gson.Gson;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class ConvertMyCallBack extends AjaxCallBack {

    final ConvertMyActivity activity;

    ConvertMyCallBack(ConvertMyActivity convertMyActivity) {
        activity = convertMyActivity;
    }

    public void onSuccess(Object obj) {
        handleResponse((String) obj);
    }

    public void handleResponse(String s) {
        super.onSuccess(s);
        Logger.debug("我的兑奖数据*******:" + s);

        if (s != null && !s.equals("")) {
            Gson gson = new Gson();
            ResultEntity resp = gson.fromJson(s, ResultEntity.class);
            List<ConvertMyEntity> list = gson.fromJson(resp.getContent(),
                    new ConvertMyListTypeToken(this).getType());
            activity.convertList = list;
            if (activity.convertList == null
                    || activity.convertList.size() == 0) {

                activity.coinLayoutEmpty.setVisibility(View.VISIBLE);
                activity.coinLayoutFilled.setVisibility(View.GONE);
            } else {

                activity.coinLayoutFilled.setVisibility(View.VISIBLE);
                activity.coinLayoutEmpty.setVisibility(View.GONE);
            }
            // Also reached for null and empty lists; addRecords skips null, so the adapter keeps
            // its existing rows.
            activity.listAdapter.addRecords(list);
            activity.listAdapter.notifyDataSetChanged();

        }
    }
}
