/*
 * Writes a text fixed at construction into the countdown view of the activity held by the given
 * countdown runnable; it touches a view, so it must run on the UI thread.
 */
package com.garnelio.code;

class CountdownTextRunnable implements Runnable {
    final ConfirmLotteryCountdownRunnable countdown;
    private final String text;

    CountdownTextRunnable(ConfirmLotteryCountdownRunnable countdown, String text) {
        this.countdown = countdown;
        this.text = text;
    }

    @Override
    public void run() {
        this.countdown.activity.countdownView.setText(text);
    }
}
