/*
 * Hides the soft keyboard for markEdit's window on any touch, and returns false so the touch event
 * is not consumed.
 */
package com.garnelio.code.order;

import android.view.MotionEvent;
import android.view.View;

class HideKeyboardOnTouchAlt implements View.OnTouchListener {
  final CodeConfirmOderActivity activity;

  HideKeyboardOnTouchAlt( CodeConfirmOderActivity aActivity ) {
    activity = aActivity;
  }

  @Override
  public boolean onTouch( View v, MotionEvent event ) {
    activity.inputMethodManager.hideSoftInputFromWindow( activity.markEdit.getWindowToken(),0 );
    return false;
  }
}
