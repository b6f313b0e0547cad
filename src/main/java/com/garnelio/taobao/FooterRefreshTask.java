package com.garnelio.taobao;

/**
 * Posted 1000 ms after a pull-up: ends the footer refresh.
 */
class FooterRefreshTask implements Runnable {
    final TaobaoActivity activity;

    FooterRefreshTask(TaobaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pullRefresh.onFooterRefreshComplete();
    }
}
