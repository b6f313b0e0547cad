/*
 * Handler callback for message 123 that stores the recording seconds from arg1 and shows them,
 * blocking new recording while the count is above zero.
 */
package com.garnelio.forum;

import android.os.Handler.Callback;
import android.os.Message;

//音频录制计时的消息处理适配器类
class SendForumTimerHandler implements Callback {

    final SendFroumActivity activity;

    SendForumTimerHandler(SendFroumActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 123) {
            int seconds = msg.arg1;
            // Zero or negative seconds set canRecord to true, while 5 sets it to false.
            if (seconds > 0) {
                activity.canRecord = false;
            } else {
                activity.canRecord = true;
            }
            activity.recordSeconds = seconds;
            activity.voiceTimeText.setText(seconds + "”");
            return true;
        } else {
            // Other messages return false so the Handler can handle them.
            return false;
        }
    }

}
