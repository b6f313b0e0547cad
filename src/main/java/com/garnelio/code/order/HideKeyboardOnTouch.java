/*
 * Touch listener that hides the soft keyboard using markEdit's window token, then returns false so
 * the view still handles the touch.
 */
package com.garnelio.code.order;

import android.view.MotionEvent;
import android.view.View;

class HideKeyboardOnTouch implements View.OnTouchListener {
  final CodeConfirmOderActivity activity;

  HideKeyboardOnTouch( CodeConfirmOderActivity aActivity ) {
    activity = aActivity;
  }

  @Override
  public boolean onTouch( View v, MotionEvent event ) {
    activity.inputMethodManager.hideSoftInputFromWindow( activity.markEdit.getWindowToken(),0 );
    return false;
  }
}
