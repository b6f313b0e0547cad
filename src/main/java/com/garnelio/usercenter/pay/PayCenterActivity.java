/*
 * Shows the outcome of a recharge: either a success panel with the charged amount and resulting
 * balance in lovecoins, or a failure panel. Callers pass the result through open, which writes
 * static fields before starting the activity, so initViews reads whatever the last open call
 * stored. Taps go to PayCenterClickListener, which reaches this instance through the activity
 * field.
 */
package com.garnelio.usercenter.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnelio.main.R;
import com.garnelio.main.SwipeBaseActivity;

import java.text.DecimalFormat;

public class PayCenterActivity extends SwipeBaseActivity {

	/**
	 * Set to this in onCreate so PayCenterClickListener can start and finish screens through it.
	 */
	PayCenterActivity activity = null;

	/** 支付结果，1 支付成功，2 支付失败 **/
	private static int payResult = 0;

	/** 充值金额 **/
	private static double chargeAmount = 0;

	/** 用户的爱心币余额 **/
	static double lovecoinBalance = 0.0;

	/** 支付方式标示 **/
	private static int payMode = 1;

	/** 支付成功时支付结果界面 **/
	public LinearLayout successLayout = null;

	/** 支付失败时支付结果界面 **/
	public LinearLayout failLayout = null;

	/** 支付金额显示 **/
	public TextView payMoneyText = null;

	/** 用户账户余额：爱心币 **/
	public TextView userBalanceText = null;

	/** 消费按钮 **/
	public Button consumeButton = null;

	/** 再来一次按钮 **/
	public Button againButton = null;

	private OnClickListener clickListener = new PayCenterClickListener(this);

	/**
	 * The statics must be written before startActivity because initViews reads them when the new
	 * instance is created. Result 1 means success, 2 means failure, and any other value leaves
	 * both panels as laid out.
	 */
	public static void open(Activity activity, Double money, Double user_balance, int result, int paymode) {
		Intent it = new Intent(activity, PayCenterActivity.class);
		payResult = result;
		chargeAmount = money;
		lovecoinBalance = user_balance;
		payMode = paymode;
		activity.startActivity(it);
		activity.overridePendingTransition(R.anim.slide_right_in, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		activity = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_center_activity);
		initViews();
	}

	private void initViews() {
		successLayout = (LinearLayout) findViewById(R.id.layout_success);
		failLayout = (LinearLayout) findViewById(R.id.layout_fail);
		payMoneyText = (TextView) findViewById(R.id.txt_pay_money);
		userBalanceText = (TextView) findViewById(R.id.txt_pay_user_balance);
		consumeButton = (Button) findViewById(R.id.btn_consume);
		againButton = (Button) findViewById(R.id.btn_again);
		if (payResult == 1) {
			successLayout.setVisibility(View.VISIBLE);
			failLayout.setVisibility(View.GONE);
			// Amounts convert at 100 lovecoins per unit: balance 150 and charge 20.0 give 150 +
			// 2000 = 2150. With payMode 1 the stored balance is shown unchanged.
			double playAfterBalance = lovecoinBalance + chargeAmount * 100;

			if (payMode == 1) {
				/** 该支付方式下余额不再加上充值的金额 **/
				playAfterBalance = lovecoinBalance;
			}

			DecimalFormat df0 = new DecimalFormat("0");
			// DecimalFormat rounds the balance to a whole number, while the charge below is
			// truncated by the int cast.
			int playAfterBalanceInt = Integer.parseInt(df0.format(playAfterBalance));
			int chargeAmountInt = (int) (chargeAmount * 100);

			payMoneyText.setText("本次充值：" + chargeAmountInt + "爱心币");
			userBalanceText.setText("账户余额：" + playAfterBalanceInt + "爱心币");
		} else if (payResult == 2) {
			successLayout.setVisibility(View.GONE);
			failLayout.setVisibility(View.VISIBLE);
		}
		findViewById(R.id.backbtn).setOnClickListener(clickListener);
		findViewById(R.id.backtitle).setOnClickListener(clickListener);
		consumeButton.setOnClickListener(clickListener);
		againButton.setOnClickListener(clickListener);
	}
}
