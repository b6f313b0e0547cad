/*
 * Fills the collection grid from the list response, stopping both refresh indicators first. The
 * ResultEntity content is parsed as CodeGoodsListEntiy items. An empty list or empty body hides
 * the edit control and the grid and shows the empty layout. A non-empty list replaces the adapter
 * items and clears the "collected" flag in the "date" preferences. A failure only stops the
 * refresh indicators.
 */
package com.garnelio.usercenter;

import android.content.SharedPreferences;
import android.view.View;

import com.garnelio.code.CodeGoodsListEntiy;
import com.garnelio.tools.net.entity.ResultEntity;
import com.google.gson.Gson;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class MyCollectionListCallBack extends AjaxCallBack {
    final MyCollectionActivity activity;

    MyCollectionListCallBack(MyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        handleResult((String) t);
    }

    public void handleResult(String responses) {
        super.onSuccess(responses);
        // The indicators are stopped before any parsing, so they end even when the body is empty.
        activity.refreshView.onHeaderRefreshComplete();
        activity.refreshView.onFooterRefreshComplete();
        if (responses != null && !responses.equals("")) {
            Gson gson = new Gson();
            ResultEntity result = gson.fromJson(responses, ResultEntity.class);
            result.getCurrentPage();
            result.getPageTotal();

            List<CodeGoodsListEntiy> collectedGoods = gson.fromJson(result.getContent(), new CollectionGoodsTypeToken(this).getType());
            if (collectedGoods.size() == 0) {
                activity.editText.setVisibility(View.INVISIBLE);
                activity.refreshView.setVisibility(View.GONE);
                activity.emptyLayout.setVisibility(View.VISIBLE);
            } else {
                // Clearing first means each response replaces the shown items instead of adding to
                // them.
                activity.adapter.clearItems();
                activity.adapter.addItems(collectedGoods);
                activity.adapter.notifyDataSetChanged();
                SharedPreferences sp = activity.getSharedPreferences("date",
                        activity.MODE_PRIVATE);
                // The flag is written back only when it is currently true; Boolean.valueOf only
                // boxes the value read.
                if (Boolean.valueOf(sp.getBoolean("collected", false))) {
                    SharedPreferences.Editor sped = sp.edit();
                    sped.putBoolean("collected", false);
                    sped.commit();
                }
            }
        } else {
            activity.editText.setVisibility(View.INVISIBLE);
            activity.refreshView.setVisibility(View.GONE);
            activity.emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(Throwable error, String strMsg) {
        super.onFailure(error, strMsg);
        activity.refreshView.onHeaderRefreshComplete();
        activity.refreshView.onFooterRefreshComplete();
    }
}
