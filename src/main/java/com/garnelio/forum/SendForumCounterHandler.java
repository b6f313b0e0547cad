/*
 * Handler callback that shows the playback seconds carried in arg1 of message 101 on the
 * activity's play label.
 */
package com.garnelio.forum;

import android.os.Handler.Callback;
import android.os.Message;

//音频播放计时消息处理适配器类
class SendForumCounterHandler implements Callback {

    final SendFroumActivity activity;

    SendForumCounterHandler(SendFroumActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 101) {
            // Negative values are skipped, so the label keeps its last value.
            if (msg.arg1 >= 0) {

                activity.playRecorderText.setText(msg.arg1 + "”");
            }

        }

        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

}
