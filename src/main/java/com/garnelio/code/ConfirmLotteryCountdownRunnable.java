/*
 * Drives the lottery-confirmation countdown. endTime, dateFormat and the running and finished
 * flags are shared with the activity and read on every pass. Clearing running or setting finished
 * elsewhere therefore stops the loop after at most one more pass. Each pass posts either a
 * CountdownTextRunnable with the time text or, at zero, a single LotteryOpeningRunnable to
 * countdownView.
 */
package com.garnelio.code;

import java.util.Date;

/**
 * Runs on a background thread. Each second it lowers endTime by 1000 ms and posts the new text to
 * the countdown view on the UI thread.
 */
class ConfirmLotteryCountdownRunnable implements Runnable {
    final ConfirmLotteryActivity activity;

    ConfirmLotteryCountdownRunnable(ConfirmLotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while (activity.running && !activity.finished) {
            // endTime is lowered before the sleep, so the first text shown is already one second
            // below the starting value.
            activity.endTime -= 1000;
            try {
                // An interruption is only printed, and the loop continues while running is set and
                // finished is not.
                Thread.sleep(1000);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            Date date = new Date();
            date.setTime(activity.endTime);
            // The text after the first space in the formatted date is the time of day. A format
            // without a space throws ArrayIndexOutOfBoundsException.
            String dateStr = activity.dateFormat.format(date).split(" ")[1];
            // Reaching 00:00:00 clears running, which ends the loop after this pass.
            if (dateStr.equals("00:00:00")) {
                activity.running = false;
                activity.countdownView.post(new LotteryOpeningRunnable(this));
            } else {
                activity.countdownView.post(new CountdownTextRunnable(this, dateStr));
            }
        }
    }
}
