/*
 * Handles the response to a keyword search, which onFooterRefresh issues when advID is null or
 * "15" and searchContent has no comma after its first character. On success it parses the body as
 * a ResultEntity, decodes that entity's content string into a goods list, and replaces the
 * activity's grid items. Both outcomes end the activity's footer refresh.
 */
package com.garnelio.code.search;

import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.Logger;
import com.garnelio.code.CodeGoodsListEntiy;
import com.google.gson.Gson;

import net.tsz.afinal.http.AjaxCallBack;

class KeywordSearchCallback extends AjaxCallBack {
    final CodeSearchActivity activity;

    KeywordSearchCallback(CodeSearchActivity searchActivity) {
        activity = searchActivity;
    }

    /**
     * The body arrives as Object and is cast to String before handling.
     */
    public void onSuccess(Object obj) {
        handleSuccess((String) obj);
    }

    public void handleSuccess(String s) {
        super.onSuccess(s);
        Logger.debug((new StringBuilder("\u6536\u7D22:")).append(s).toString());
        // The refresh stops before parsing, so it ends even when the body is null or empty.
        activity.pullToRefreshView.onFooterRefreshComplete();
        if (s != null && !s.equals("")) {
            Gson gson = new Gson();
            ResultEntity result = gson.fromJson(s,
                    com.garnelio.tools.net.entity.ResultEntity.class);
            result.getCurrentPage();
            result.getPageTotal();
            java.util.List<CodeGoodsListEntiy> goodsList = (java.util.List<CodeGoodsListEntiy>) gson.fromJson(
                    result.getContent(), new KeywordResultToken(this).getType());
            // A null or empty list keeps the earlier results instead of blanking the grid.
            if (goodsList != null && goodsList.size() != 0) {
                activity.adapter.clear();
                activity.adapter.addGoods(goodsList);
                activity.adapter.notifyDataSetChanged();
            }
        }
    }

    public void onFailure(Throwable throwable, String s) {
        super.onFailure(throwable, s);
        activity.pullToRefreshView.onFooterRefreshComplete();
    }
}
