/*
 * Runnable that shows activity.confirmDialog when it runs, so the call can be posted for later.
 */
package com.garnelio.code.order;

class ShowDialogRunnable implements Runnable {
  final CodeOrderSucessActivity activity;

  ShowDialogRunnable( CodeOrderSucessActivity aActivity ) {
    activity = aActivity;
  }

  @Override
  public void run() {
    activity.confirmDialog.show();
  }
}
