/*
 * Runnable that scrolls activity.scrollView to its bottom with fullScroll(FOCUS_DOWN), so the
 * scroll can be posted to run later.
 */
package com.garnelio.code.order;

import android.widget.ScrollView;

class ScrollToBottomRunnable implements Runnable {
  final CodeConfirmOderActivity activity;

  ScrollToBottomRunnable( CodeConfirmOderActivity aActivity ) {
    activity = aActivity;
  }

  @Override
  public void run() {
    activity.scrollView.fullScroll( ScrollView.FOCUS_DOWN );
  }
}
