/*
 * Routes clicks on the recharge screen. Back buttons close it, and each preset amount image sets
 * selectedAmount to its value (10 to 200) and refreshes the display. The pay button rewrites the
 * amount field, then sends a user who is not logged in to the login screen or opens the pay
 * channel dialog. The send and experience buttons need a logged-in user too, and the record button
 * opens the coin record with the shared presetAmount.
 */
package com.garnelio.usercenter;

import android.view.View;

import com.garnelio.forum.SendFroumActivity;
import com.garnelio.main.R;
import com.garnelio.setting.UserLoginRegisterActivity;
import com.garnelio.user.UserSession;

class LoveCoinRechargeClickListener implements View.OnClickListener {
    final LoveCoinRechargeActivity activity;

    LoveCoinRechargeClickListener(LoveCoinRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.backtitle:
            case R.id.btn_back:
                activity.finish();
                activity.overridePendingTransition(0, R.anim.slide_right_out);
                break;
            case R.id.img_lovecoin_recharge_10:
                activity.selectedAmount = 10;
                activity.showSelectedAmount();
                break;
            case R.id.img_lovecoin_recharge_20:
                activity.selectedAmount = 20;
                activity.showSelectedAmount();
                break;
            case R.id.img_lovecoin_recharge_30:
                activity.selectedAmount = 30;
                activity.showSelectedAmount();
                break;
            case R.id.img_lovecoin_recharge_50:
                activity.selectedAmount = 50;
                activity.showSelectedAmount();
                break;
            case R.id.img_lovecoin_recharge_100:
                activity.selectedAmount = 100;
                activity.showSelectedAmount();
                break;
            case R.id.img_lovecoin_recharge_200:
                activity.selectedAmount = 200;
                activity.showSelectedAmount();
                break;
            case R.id.edit_lovecoin_recharge:
                activity.rechargeEdit.setText("");
                break;
            case R.id.btn_lovecoin_recharge_pay:

                if (activity.rechargeEdit.getText().toString().contains("")
                        || !(activity.rechargeEdit.getText().length() > 0))
                    ;
                else {
                    // Double.valueOf throws NumberFormatException on non-numeric text, and the int
                    // cast truncates, e.g. 15.9 becomes 15.
                    double amount = Double.valueOf(activity.rechargeEdit.getText()
                            .toString());
                    activity.selectedAmount = (int) amount;
                }
                // Writes the amount times 100 followed by an opening parenthesis and the amount,
                // e.g. a selectedAmount of 20 gives "2000(20".
                activity.rechargeEdit.setText((int) (activity.selectedAmount * 100) + "" + "("
                        + activity.selectedAmount + "");

                // A user counts as logged out when the session has no user or the user id is -1;
                // the same check guards the send and experience buttons.
                if (UserSession.getInstance().getUser() == null
                        || UserSession.getInstance().getUserId() == -1) {
                    UserLoginRegisterActivity.launch(activity.activity);
                } else {
                    activity.showChannelDialog();
                }
                break;
            case R.id.btn_send:
                if (UserSession.getInstance().getUser() == null
                        || UserSession.getInstance().getUserId() == -1) {
                    UserLoginRegisterActivity.launch(activity.activity);
                } else {
                    SendFroumActivity.start(activity.activity);
                }
                break;
            case R.id.btn_exp:
                if (UserSession.getInstance().getUser() == null
                        || UserSession.getInstance().getUserId() == -1) {
                    UserLoginRegisterActivity.launch(activity.activity);
                } else {
                    LoveCoinExperienceActivity.start(activity.activity);
                }
                break;
            case R.id.btn_record:
                // presetAmount is a static that LoveCoinBalanceCallBack writes whenever a balance
                // arrives.
                CoinRecordActivity.start(activity.activity, LoveCoinRechargeActivity.presetAmount);
                break;
        }
    }
}
