/*
 * Handles messages on the activity's thread. Message 1002 applies the Set in msg.obj as JPush
 * tags, with a null alias, and reports to the activity's tagAliasCallback; any other code is only
 * logged.
 */
package com.garnelio.main;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import com.garnelio.tools.util.Logger;

import java.util.Set;

class MainMessageHandler extends Handler {
    final MainActivity activity;

    MainMessageHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1002:
                Logger.debug("Set tags in handler.");
                // msg.obj must be a Set or the cast fails. PushTagAliasCallback sends this message
                // again after a 6002 result.
                JPushInterface.setAliasAndTags(this.activity.getApplicationContext(), null, (Set) msg.obj, this.activity.tagAliasCallback);
                return;
            default:
                Logger.info("Unhandled msg - " + msg.what);
                return;
        }
    }
}
