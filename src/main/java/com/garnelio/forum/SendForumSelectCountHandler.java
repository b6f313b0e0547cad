/*
 * Handler callback that shows how many photos are chosen and how many remain out of eight, reading
 * the chosen count from what.
 */
package com.garnelio.forum;

import android.os.Handler.Callback;
import android.os.Message;

class SendForumSelectCountHandler implements Callback {

    final SendFroumActivity activity;

    SendForumSelectCountHandler(SendFroumActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        int nums = msg.what;
        // For example, what 3 shows 3 chosen and 5 left.
        activity.addPhotoDescText.setText("已选" + nums + "张,还剩" + (8 - nums) + "张可选");
        // Returning true stops the Handler's own handleMessage.
        return true;
    }

}
