/*
 * Marks the dialog as dismissed and then closes it; showError posts it one second after showing
 * the network error.
 */
package com.garnelio.weight;

class ForceDismissRunnable implements Runnable {
    private final ShotDialog dialog;

    ForceDismissRunnable(ShotDialog shotDialog) {
        dialog = shotDialog;
    }

    @Override
    public void run() {
        dialog.dismissed = true;
        dialog.dismiss();
    }
}
