/*
 * Asks the server for the recharge status of the activity's current orderNo; PayStatusCallBack
 * decides whether to schedule another check.
 */
package com.garnelio.usercenter;

import com.garnelio.tools.net.ApiClient;

class LoveCoinRefreshRunnable implements Runnable {
    final LoveCoinRechargeActivity activity;

    LoveCoinRefreshRunnable(LoveCoinRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ApiClient.getInstance().getRechargeStatus(activity.orderNo, new PayStatusCallBack(this));
    }
}
