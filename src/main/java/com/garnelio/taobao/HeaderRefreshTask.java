package com.garnelio.taobao;

/**
 * Posted 1000 ms after a pull-down: ends the header refresh.
 */
class HeaderRefreshTask implements Runnable {
    final TaobaoActivity activity;

    HeaderRefreshTask(TaobaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pullRefresh.onHeaderRefreshComplete();
    }
}
