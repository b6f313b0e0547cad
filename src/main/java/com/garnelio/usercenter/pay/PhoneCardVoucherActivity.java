/*
 * First step of a phone card recharge: shows the user's nickname and the amount, picks the
 * smallest card denomination that covers it, and lets the user choose an operator. launch stores
 * the amount and balance in static fields that updateInfo reads. The next button packs them, with
 * the operator and denomination, into a Bundle for PhoneCardVoucherInputActivity.
 */
package com.garnelio.usercenter.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.garnelio.main.R;
import com.garnelio.main.SwipeBaseActivity;
import com.garnelio.tools.util.AppUtils;
import com.garnelio.user.UserSession;
import com.garnelio.weight.ConfirmDialog;

public class PhoneCardVoucherActivity extends SwipeBaseActivity implements OnClickListener {

	private TextView userNameText, faceValueText, mobileOperatorView, unicomOperatorView;
	private Button nextButton;
	/**
	 * Always one of 20, 30, 50, 100, 200 or 500 once updateInfo has run.
	 */
	private int cardDenomination = 20;
	/**
	 * Static so launch can set them before the activity exists. launchWithVipInfo leaves them as
	 * the previous launch set them, or 1.0 if none.
	 */
	private static Double faceValue = 1.0, userLovecoin = 1.0;
	// 0 移动 ，1 联通
	private int selectedOperator = 0;

	public static void launch(Activity activity, Double money, Double userloveCoin) {
		faceValue = money;
		userLovecoin = userloveCoin;
		Intent it = new Intent(activity, PhoneCardVoucherActivity.class);
		activity.startActivity(it);
		activity.overridePendingTransition(R.anim.slide_right_in, 0);
	}

	public static void launchWithVipInfo(Activity activity, String vip) {
		Intent it = new Intent(activity, PhoneCardVoucherActivity.class);
		it.putExtra("vip", vip);
		activity.startActivity(it);
		activity.overridePendingTransition(R.anim.slide_right_in, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phonecard_voucher_activity);
		initViews();
		updateInfo();
	}

	private void initViews() {
		userNameText = (TextView) findViewById(R.id.accentNameTv);
		faceValueText = (TextView) findViewById(R.id.accentChargeMoney);
		nextButton = (Button) findViewById(R.id.phoneCardNextBt);
		mobileOperatorView = (TextView) findViewById(R.id.chinaMoblieId);
		unicomOperatorView = (TextView) findViewById(R.id.chinaUnicomId);

		mobileOperatorView.setOnClickListener(this);
		unicomOperatorView.setOnClickListener(this);

		findViewById(R.id.backbtn).setOnClickListener(this);
		findViewById(R.id.backtitle).setOnClickListener(this);
		nextButton.setOnClickListener(this);
		// Matches the initial selectedOperator of 0.
		mobileOperatorView.setBackgroundResource(R.drawable.operator_select_bg);
		unicomOperatorView.setBackgroundResource(R.drawable.operator_notselect_bg);

	}

	private void updateInfo() {
		userNameText.setText(UserSession.getInstance().getUser().getUserNick());
		// Picks the smallest denomination at least as large as faceValue, so 35 gives 50. Anything
		// above 200 gives 500.
		if (faceValue <= 20) {
			cardDenomination = 20;
		} else if (faceValue > 20 && faceValue <= 30) {
			cardDenomination = 30;
		} else if (faceValue > 30 && faceValue <= 50) {
			cardDenomination = 50;
		} else if (faceValue > 50 && faceValue <= 100) {
			cardDenomination = 100;
		} else if (faceValue > 100 && faceValue <= 200) {
			cardDenomination = 200;
		} else {
			cardDenomination = 500;
		}

		// Shown at 100 lovecoins per unit and truncated, so 35.0 shows 3500.
		faceValueText.setText(((int) (faceValue * 100)) + " 爱心币");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backbtn:
		case R.id.backtitle:
			finish();
			overridePendingTransition(0, R.anim.slide_right_out);
			break;
		case R.id.chinaMoblieId:
			// 0 and 1 are the only values ever set. Swapping the backgrounds keeps exactly one
			// operator highlighted.
			selectedOperator = 0;
			mobileOperatorView.setBackgroundResource(R.drawable.operator_select_bg);
			unicomOperatorView.setBackgroundResource(R.drawable.operator_notselect_bg);
			break;
		case R.id.chinaUnicomId:
			selectedOperator = 1;
			mobileOperatorView.setBackgroundResource(R.drawable.operator_notselect_bg);
			unicomOperatorView.setBackgroundResource(R.drawable.operator_select_bg);
			break;
		case R.id.phoneCardNextBt:
			if (selectedOperator == -1) {
				ConfirmDialog.showToast("请选择充值卡类型！");
				return;
			} else if (cardDenomination < faceValue) {
				ConfirmDialog.showToast("卡面金额要大小充值额！");
				return;
			}
			Bundle pb = new Bundle();
			// The keys type, money, userlovecoin and paycard must match what
			// PhoneCardVoucherInputActivity.readIntentExtras reads. type travels as the string 0
			// or 1.
			pb.putString("type", selectedOperator + "");
			// For this one channel the submitted amount is replaced by 0.01, while the displayed
			// amount stays faceValue.
			if (AppUtils.getChannel().equals("BHA_Test_Android")) {
				pb.putDouble("money", 0.01);
			} else {
				pb.putDouble("money", faceValue);
			}

			pb.putDouble("userlovecoin", userLovecoin);
			pb.putInt("paycard", cardDenomination);
			PhoneCardVoucherInputActivity.launch(this, pb);
			break;
		default:
			break;
		}
	}
}
