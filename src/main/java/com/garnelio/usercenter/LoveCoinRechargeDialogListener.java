/*
 * Maps the chosen pay channel row to a payment path. Row 0 creates an order of type 3 and row 1 an
 * order of type 9. Any other row opens the phone card voucher screen with the selected and preset
 * amounts. The dialog is dismissed in every case.
 */
package com.garnelio.usercenter;

import android.content.DialogInterface;

import com.garnelio.usercenter.pay.PhoneCardVoucherActivity;

class LoveCoinRechargeDialogListener implements DialogInterface.OnClickListener {
    final LoveCoinRechargeActivity activity;

    LoveCoinRechargeDialogListener(LoveCoinRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            activity.createOrder(activity.selectedAmount, 3);
        } else if (which == 1) {
            activity.createOrder(activity.selectedAmount, 9);
        } else {
            PhoneCardVoucherActivity.launch(activity, activity.selectedAmount, LoveCoinRechargeActivity.presetAmount);
        }
        dialog.dismiss();
    }
}
