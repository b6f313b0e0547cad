/*
 * Replaces the countdown text with a fixed lottery-drawing message, reaching the view through the
 * countdown runnable's activity.
 */
package com.garnelio.code;

class LotteryOpeningRunnable implements Runnable {
    final ConfirmLotteryCountdownRunnable countdown;

    LotteryOpeningRunnable(ConfirmLotteryCountdownRunnable countdown) {
        this.countdown = countdown;
    }

    @Override
    public void run() {
        this.countdown.activity.countdownView
                .setText("正在开奖..."); // 当时间等于0 时赋予 开奖显示
    }
}
