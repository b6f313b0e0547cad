/*
 * Click handler that opens CodeOrderSucessActivity for the stored order number, with the fixed
 * arguments 2, 0 and true. It then finishes the detail activity.
 */
package com.garnelio.code.order;

import android.view.View;

class OrderDetailClickListener implements View.OnClickListener {
  private final String   orderNo;
  final CodeOrderDetailActivity activity;

  OrderDetailClickListener( CodeOrderDetailActivity aActivity, String sOrderNo ) {
    activity = aActivity;
    orderNo = sOrderNo;
  }

  @Override
  public void onClick( View v ) {
    CodeOrderSucessActivity.startWithFlag( activity, orderNo, 2, 0, true );
    activity.finish();
  }
}
