/*
 * Stores the checked radio id as activity.selectedIndex, then calls refreshAmounts, so the new id
 * is already in place when it runs.
 */
package com.garnelio.code.order;

import android.widget.RadioGroup;

class PaymentTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {
  final CodeConfirmOderActivity activity;

  PaymentTypeCheckedListener( CodeConfirmOderActivity aActivity ) {
    activity = aActivity;
  }

  @Override
  public void onCheckedChanged( RadioGroup group, int checkedId ) {
    activity.selectedIndex = checkedId;
    activity.refreshAmounts();
  }
}
