/*
 * Timer task that makes WaitDialog's current dialog cancelable, if one exists, when it fires.
 */
package com.garnelio.weight;

import java.util.TimerTask;

class WaitDialogTimerTask extends TimerTask {
    @Override
    public void run() {
        if (WaitDialog.dialog != null) {
            WaitDialog.dialog.setCancelable(true);
        }
    }
}
