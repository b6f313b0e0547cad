package com.garnelio.code.order;

import android.widget.RadioGroup;

/**
 * 选中优惠券
 *
 */
class CouponCheckedListener implements RadioGroup.OnCheckedChangeListener {
  final CodeConfirmOderActivity activity;
  private double deducted;

  CouponCheckedListener( CodeConfirmOderActivity aActivity ) {
    activity = aActivity;
  }

  @Override
  public void onCheckedChanged( RadioGroup group, int checkedId ) {
    if( checkedId != -1 ) {
      // The amount actually deducted for the previous coupon is added back before the new one is
      // subtracted, so switching coupons never stacks discounts.
      activity.payMoney += deducted;
      // checkedId is used as an index into redPacks, so radio ids must equal list positions.
      activity.orderExtra = activity.redPacks.get( checkedId ).getRID();
      activity.redPackIndex = activity.redPacks.get( checkedId ).getMoney();
      double before = activity.payMoney;
      activity.payMoney -= activity.redPackIndex;
      // The total is clamped at zero when the coupon exceeds it.
      if( activity.payMoney < 0.0 )
        activity.payMoney = 0.0;
      deducted = before - activity.payMoney;
      activity.orderMoneyText.setText( "\uFFE5" + activity.payMoney );
    }
    else {
      // refreshAmounts clears the choice when it resets payMoney, so nothing is left to add back.
      deducted = 0;
    }
  }
}
