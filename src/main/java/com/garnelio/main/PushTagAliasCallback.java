/*
 * Receives the outcome of a JPush tag and alias request. Code 0 and unknown codes are only logged.
 * Code 6002 queues the same tags as message 1002 on the activity's handler for 60 seconds later,
 * but only when the network is up, and MainMessageHandler then repeats the call.
 */
package com.garnelio.main;

import cn.jpush.android.api.TagAliasCallback;

import com.garnelio.tools.util.AppUtils;
import com.garnelio.tools.util.Logger;

import java.util.Set;

class PushTagAliasCallback implements TagAliasCallback {
    final MainActivity activity;

    PushTagAliasCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
        switch (code) {
            case 0:
                Logger.info("Set tag and alias success");
                return;
            case 6002:
                Logger.info("Failed to set alias and tags due to timeout. Try again after 60s.");
                if (AppUtils.isNetworkAvailable(this.activity.getApplicationContext())) {
                    // The delay is 60000 ms, or 60 s. The original tag set is passed back, so the
                    // retry sends the same tags.
                    this.activity.handler.sendMessageDelayed(this.activity.handler.obtainMessage(1002, tags), 60000);
                    Logger.info("push标识成功");
                    return;
                }
                Logger.info("No network");
                return;
            default:
                Logger.error("Failed with errorCode = " + code);
                return;
        }
    }
}
