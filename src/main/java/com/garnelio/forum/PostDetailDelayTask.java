/*
 * Runnable posted by PostDetailCallBack; when run, it takes a recycled Message with what 1 from
 * obtainMessage and sends it through the activity's handler.
 */
package com.garnelio.forum;

import android.os.Message;

class PostDetailDelayTask implements Runnable {
    final PostDetailCallBack callback;

    PostDetailDelayTask(final PostDetailCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Message msg1 = callback.activity.handler.obtainMessage(1);
        callback.activity.handler.sendMessage(msg1);
    }
}
