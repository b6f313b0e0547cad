/*
 * Switches the screen to its finished state: it hides the timing description, sets the timing
 * label to a fixed text, and posts message 1 to the activity handler, so the join status is
 * checked again and the data rebound.
 */
package com.garnelio.code;

import android.os.Message;
import android.view.View;

import com.garnelio.main.R;

class OpenedRunnable implements Runnable
{
    final ChouJiangCountdownRunnable parent;

    OpenedRunnable(ChouJiangCountdownRunnable parent)
    {
        this.parent = parent;
    }

    @Override
    public void run()
    {
        parent.activity.findViewById(R.id.timingdesc).setVisibility(View.GONE);
        parent.activity.timingView.setText("已开奖...");
        Message msg = Message.obtain(parent.activity.handler, 1);
        parent.activity.handler.sendMessage(msg);
    }
}
