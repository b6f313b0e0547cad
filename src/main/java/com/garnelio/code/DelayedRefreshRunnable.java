/*
 * Runnable that ListDataCallBack posts with a delay so the pull-to-refresh header closes later.
 */
package com.garnelio.code;

class DelayedRefreshRunnable implements Runnable {
    final ListDataCallBack owner;

    DelayedRefreshRunnable(ListDataCallBack owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.layout.finishRefresh();
    }
}
