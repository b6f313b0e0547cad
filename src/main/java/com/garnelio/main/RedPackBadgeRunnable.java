/*
 * Opens the index activity's red-pack dialog when run; RedPackFetchCallback posts it with a 600 ms
 * delay.
 */
package com.garnelio.main;

class RedPackBadgeRunnable implements Runnable {
    final RedPackFetchCallback callback;

    RedPackBadgeRunnable(RedPackFetchCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.activity.showRedPackDialog();
    }
}
