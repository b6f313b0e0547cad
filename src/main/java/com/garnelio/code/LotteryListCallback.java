/*
 * Handles the HTTP result for the lottery list. On success it dismisses the wait dialog, parses
 * the "Content" array into LotteryItem objects appended to activity.items, and notifies the
 * adapter. On failure it dismisses the dialog and shows the message as a toast. Items are only
 * appended here, never cleared, so a repeated request adds to the existing list.
 */
package com.garnelio.code;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.garnelio.tools.util.ToastUtil;
import com.garnelio.weight.WaitDialog;

/**
 * 抽奖列表请求的回调，解析返回的数据
 *
 */
class LotteryListCallback extends AjaxCallBack<String>{
    
    final LotteryListActivity activity;
    
    LotteryListCallback(LotteryListActivity activity){
        this.activity = activity ;
    }
    
    @Override
    public void onSuccess(String t) {
        // Delegates so the parsing can be run directly with a response string; the base onSuccess
        // is still called inside.
        parseResponse(t);
    }
    
    public void parseResponse(String t){
        super.onSuccess(t);
        WaitDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(t);
            // A missing or non-array "Content" throws and goes straight to the catch.
            JSONArray jsonArray = jsonObject.getJSONArray("Content");
            if(jsonArray != null && jsonArray.length() > 0){
                // A bad entry stops the loop. Items added before it stay, and the catch below
                // calls notifyDataSetChanged.
                for(int i = 0 ; i < jsonArray.length() ; i++){
                    JSONObject object = jsonArray.getJSONObject(i);
                    LotteryListActivity.LotteryItem lotteryItem = activity.new LotteryItem();
                    lotteryItem.actId = object.getInt("ActID");
                    lotteryItem.iconUrl = object.getString("MainImg");
                    lotteryItem.title = object.getString("Title");
                    // Numbers are read with getInt and stored as strings for display; a missing
                    // key throws and ends the loop.
                    lotteryItem.oldPrice = object.getInt("SalePrice")+"";
                    lotteryItem.count = object.getInt("PrizeNumber") +"";
                    lotteryItem.peopleCount = object.getInt("PeopleNumber") + "";
                    lotteryItem.endTime = object.getString("EndTime");
                    lotteryItem.startTime = object.getString("StartTime");
                    
                    activity.items.add(lotteryItem);
                }
                // Without a parse error, the adapter is notified only when at least one entry arrived.
                activity.adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.adapter.notifyDataSetChanged();
        }
    }
    
    @Override
    public void onFailure(Throwable t, String strMsg) {
        // strMsg from the HTTP library is shown to the user unchanged.
        super.onFailure(t, strMsg);
        WaitDialog.dismiss();
        ToastUtil.showToast(strMsg);
    }
    
}
