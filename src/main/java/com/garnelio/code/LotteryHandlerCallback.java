/*
 * Handles messages posted for ConfirmLotteryActivity. Code 2 starts the countdown thread. Code 1
 * opens CheckLotteryProgressActivity with the lottery extras and closes the current screen with a
 * slide-right-in animation.
 */
package com.garnelio.code;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.garnelio.main.R;

class LotteryHandlerCallback implements Handler.Callback {
    final ConfirmLotteryActivity activity;

    LotteryHandlerCallback(ConfirmLotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every message 2 starts another thread on the same countdownTask.
        if (msg.what == 2) {
            activity.countdownThread = new Thread(activity.countdownTask);
            activity.countdownThread.start(); // 开启线程
        } else if (msg.what == 1) {
            Intent intent = new Intent(
                    activity, CheckLotteryProgressActivity.class);
            // The activity's extras are forwarded under the key "lottery".
            intent.putExtra("lottery", activity.extras);
            activity.startActivity(intent);
            activity.finish();
            activity.overridePendingTransition(
                    R.anim.slide_right_in, 0);
        }
        // Returning true marks every message as handled, unknown codes included, so the Handler's
        // own handleMessage is never called.
        return true;
    }
}
