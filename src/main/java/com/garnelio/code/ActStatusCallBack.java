/*
 * Handles the reply to the isExistLottery query that ChouJiangHandler sends once the activity has
 * started, and sets the activity's hasJoined flag and join button from it. The outcome depends on
 * the reply's code and msg fields and also on the current time compared with the entity's end
 * time. A JSON or end-date parse error is printed and leaves the button untouched.
 */
package com.garnelio.code;

import android.view.View;

import com.garnelio.main.R;

import java.text.ParseException;
import java.util.Date;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class ActStatusCallBack extends AjaxCallBack
{
    /**
     * Gives access to the owning activity through handler.activity. The callback reads that
     * activity's dateFormat and entity and writes its hasJoined flag and joinButton.
     */
    final ChouJiangHandler handler;

    ActStatusCallBack(ChouJiangHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public void onSuccess(Object o)
    {
        // The cast assumes the response body arrives as a String.
        parseActStatus((String) o);
    }

    /**
     * 
     * @param result
     *            接口返回的json字符串
     */
    public void parseActStatus(String result)
    {
        super.onSuccess(result);
        try
        {
            JSONObject object = new JSONObject(result);
            // getString throws JSONException when code is absent, which skips every button change
            // below.
            String code = object.getString("code");
            try
            {
                Date endDate = handler.activity.dateFormat.parse(handler.activity.entity.getEndTime());
                Date currentDate = new Date();
                // Not before now means the end time is now or later, so an end time equal to the
                // current instant still counts as running. In either branch, a code other than
                // Failure falls through to msg, and if msg is not Success nothing changes.
                if (!endDate.before(currentDate))
                { // 活动未结束
                    if (code != null && code.equals("Failure"))
                    {
                        handler.activity.hasJoined = false;
                        handler.activity.joinButton.setText("立即参加");
                        handler.activity.joinButton.setVisibility(View.VISIBLE);
                    }
                    else if (object.getString("msg").equals("Success"))
                    {
                        handler.activity.hasJoined = true;
                        handler.activity.joinButton.setText("查看进度");
                        handler.activity.joinButton.setVisibility(View.VISIBLE);
                    }
                }
                else
                { // 活动已经结束
                    if (code != null && code.equals("Failure"))
                    {
                        // Even on Failure after the end, hasJoined becomes true and the button
                        // gets the pressed drawable and is made unclickable, so joining is no
                        // longer offered.
                        handler.activity.hasJoined = true;
                        handler.activity.joinButton.setText("抽奖已结束");
                        handler.activity.joinButton.setVisibility(View.VISIBLE);
                        handler.activity.joinButton.setBackgroundResource(R.drawable.game_entrance_bt_press);
                        handler.activity.joinButton.setClickable(false);
                    }
                    else if (object.getString("msg").equals("Success"))
                    { // 已经参加过活动
                        handler.activity.hasJoined = true;
                        handler.activity.joinButton.setText("查看进度");
                        handler.activity.joinButton.setVisibility(View.VISIBLE);
                    }
                }
            }catch(ParseException e){
                e.printStackTrace();
            }
        }catch(JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, String strMsg)
    {
        super.onFailure(t, strMsg);
    }
}
