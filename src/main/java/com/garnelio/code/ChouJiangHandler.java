/*
 * Runs on the activity's message loop and reacts to two message codes. For what 1 it compares the
 * current time with the entity's start time: before the start, the join button is shown disabled
 * with a waiting label; otherwise the join status is requested from the server and handled by
 * ActStatusCallBack. In both cases bindData follows. For what 2 it starts the activity's timerTask
 * on a new thread.
 */
package com.garnelio.code;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garnelio.main.R;
import com.garnelio.tools.net.ApiClient;

import java.text.ParseException;
import java.util.Date;

class ChouJiangHandler implements Handler.Callback
{
    final ChouJiangActivity activity;

    ChouJiangHandler(ChouJiangActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        switch (msg.what)
        {
        case 1:
            // 绑定数据
            try
            {
                Date beginDate = activity.dateFormat.parse(activity.entity.getStartTime());
                Date currentDate = new Date();
                if (currentDate.before(beginDate))
                { // 活动未开始
                    activity.joinButton.setText("等待活动开始");
                    activity.joinButton.setVisibility(View.VISIBLE);
                    activity.joinButton.setBackgroundResource(R.drawable.game_entrance_bt_press);
                    activity.joinButton.setClickable(false);
                }
                else
                { // 活动进行中
                    // 查询用户是否参加过活动
                    ApiClient.getInstance().isExistLottery(activity.entity.getActID()+"", new ActStatusCallBack(this));
                }
            }catch(ParseException e){
                e.printStackTrace();
            }
            // bindData runs even when the start time fails to parse, and it runs before the
            // asynchronous status reply arrives.
            activity.bindData();
            break;
        case 2:
            activity.timerThread = new Thread(activity.timerTask);
            activity.timerThread.start();
            break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
