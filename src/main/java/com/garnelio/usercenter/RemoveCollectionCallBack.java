/*
 * Handles the reply to one remove-collection request. The matching item is dropped from
 * collectedGoods and the grid is refreshed, then its id is removed from selectedItemIds. If ids
 * remain, the next removal is posted 200 ms later through RemoveCollectionRunnable, so deletions
 * run one request at a time. A failure only calls the base handler, which ends the chain.
 */
package com.garnelio.usercenter;

import com.garnelio.code.CodeGoodsListEntiy;

import net.tsz.afinal.http.AjaxCallBack;

class RemoveCollectionCallBack extends AjaxCallBack {
    final MyCollectionActivity activity;
    private final String itemId;

    RemoveCollectionCallBack(MyCollectionActivity activity, String itemId) {
        this.activity = activity;
        this.itemId = itemId;
    }

    @Override
    public void onSuccess(Object t) {
        handleResult((String) t);
    }

    public void handleResult(String resultStr) {
        super.onSuccess(resultStr);
        for (int i = 0; i < activity.collectedGoods.size(); i++) {
            CodeGoodsListEntiy entiy = activity.collectedGoods.get(i);
            if (entiy.getItemId().equals(itemId)) {
                activity.collectedGoods.remove(entiy);
                activity.adapter.notifyDataSetChanged();
            }
        }
        activity.selectedItemIds.remove(itemId);
        // remove the remaining selected items one after another
        if (activity.selectedItemIds.size() > 0) {
            activity.gridView.postDelayed(new RemoveCollectionRunnable(this), 200);
        }
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);
    }
}
