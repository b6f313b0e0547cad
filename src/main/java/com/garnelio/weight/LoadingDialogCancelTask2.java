/*
 * Timer task that makes LoadingDialog's current dialog cancelable, if one exists, when it fires.
 */
package com.garnelio.weight;

import java.util.TimerTask;

class LoadingDialogCancelTask2 extends TimerTask {
    @Override
    public void run() {
        if (LoadingDialog.dialog != null) {
            LoadingDialog.dialog.setCancelable(true);
        }
    }
}
