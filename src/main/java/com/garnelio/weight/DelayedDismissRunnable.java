/*
 * Closes the dialog; dismissWithAnimation posts it with a delay so the exit animation can play
 * first.
 */
package com.garnelio.weight;

class DelayedDismissRunnable implements Runnable {
    final ShotDialog dialog;

    DelayedDismissRunnable(ShotDialog shotDialog) {
        dialog = shotDialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
