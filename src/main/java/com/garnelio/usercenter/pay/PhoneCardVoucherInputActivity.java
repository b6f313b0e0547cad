/*
 * Second step of a phone card recharge: takes the card serial number and password, submits the
 * order, then polls its status. Submission goes through ApiClient with an OrderSubmitCallBack,
 * which stores orderNo and posts pollRunnable on handler. Each PollOrderRunnable run queries the
 * status, and its OrderStatusCallBack either reposts it or ends the flow. The callbacks share
 * orderNo, queryCount, handler and the loading dialog through package-private members of this
 * activity.
 */
package com.garnelio.usercenter.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;

import com.garnelio.code.order.OrderDialogUtil;
import com.garnelio.main.MainActivity;
import com.garnelio.main.R;
import com.garnelio.main.SwipeBaseActivity;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.weight.ConfirmDialog;

public class PhoneCardVoucherInputActivity extends SwipeBaseActivity implements OnClickListener {

	private Button submitButton;

	private EditText serialNumberInput;

	EditText passwordInput;

	private TranslateAnimation shakeLargeA;

	TranslateAnimation shakeLargeB, shakeLargeC, shakeSmallA, shakeSmallB;

	/**
	 * Raw msg JSON from the submit reply; it stays empty until a submit succeeds.
	 */
	String orderInfoJson = "";

	private ProgressDialog loadingDialog = null;

	Double money = 1.0, userLovecoin = 1.0;

	private String serialNumber = "", password = "", payType = "0";
	
	String orderNo="";

	private int payCardAmount = 20;
	
	/**
	 * Created along with the activity, so posted poll runnables run on the thread that created it.
	 */
	Handler handler=new Handler();
	
	/**
	 * Counts pending status replies and is raised by OrderStatusCallBack; polling stops once it
	 * passes 15.
	 */
	int queryCount=0;

	/**
	 * One instance is reused for every delayed post, so each poll reads the current orderNo.
	 */
	Runnable pollRunnable = new PollOrderRunnable(this);

	public static void launch(Activity activity, Bundle pb) {
		Intent it = new Intent(activity, PhoneCardVoucherInputActivity.class);
		it.putExtras(pb);
		activity.startActivity(it);
		activity.overridePendingTransition(R.anim.slide_right_in, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phonecard_voucher_input_activity);
		initViews();
		readIntentExtras();
	}

	private void initViews() {
		submitButton = (Button) findViewById(R.id.phoneCardNextBt);
		serialNumberInput = (EditText) findViewById(R.id.phoneCardSerialNumber);
		passwordInput = (EditText) findViewById(R.id.phoneCardPassword);
		// Unless MainActivity.channel contains this channel name, both fields start empty.
		if(MainActivity.channel.indexOf("BHA_Test_Android")<0){
			passwordInput.setText("");
			serialNumberInput.setText("");
		}

		findViewById(R.id.backbtn).setOnClickListener(this);
		findViewById(R.id.backtitle).setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	private void readIntentExtras() {
		// Requires the Bundle built by PhoneCardVoucherActivity. Without extras, getExtras returns
		// null and the reads below fail.
		Bundle pb = getIntent().getExtras();
		money = pb.getDouble("money");
		payType = pb.getString("type");
		payCardAmount = pb.getInt("paycard");
		userLovecoin = pb.getDouble("userlovecoin");
	}

	void dismissLoading() {
		try {
			// Nulling the field makes any later call from another callback do nothing.
			if (loadingDialog != null) {
				loadingDialog.dismiss();
				loadingDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backbtn:
		case R.id.backtitle:
			finish();
			overridePendingTransition(0, R.anim.slide_right_out);
			break;
		case R.id.phoneCardNextBt:
			serialNumber = serialNumberInput.getText().toString().trim();
			password = passwordInput.getText().toString().trim();

			// After trimming, serial numbers need at least 15 characters and passwords at least 9.
			if (serialNumber.length() < 15 || password.length() <= 8 || money <= 0) {
				ConfirmDialog.showToast("请输入正确的序列号和充值卡密码");
				return;
			}
			// Kept in loadingDialog so whichever callback ends the flow can close it.
			loadingDialog = OrderDialogUtil.showLoading(this, null, "正在生成订单信息..", false, true);
			// payType, the operator code received as a string, is parsed back to an int here; a
			// non-numeric value would throw.
			ApiClient.getInstance().rechargeByCard(money, 7, Integer.valueOf(payType), payCardAmount, serialNumber,
					password, new OrderSubmitCallBack(PhoneCardVoucherInputActivity.this));
			break;
		default:
			break;
		}
	}

	/**
	 * Builds a chain of horizontal shakes for the password field: three 8-pixel swings, then a
	 * 5-pixel swing, 100 ms each. Each animation, when it ends, attaches the next one to
	 * passwordInput.
	 */
	public void setupShakeAnimations() {
		passwordInput.setFocusable(true);
		shakeLargeA = new TranslateAnimation(-8, 8, 1, 1);
		shakeLargeB = new TranslateAnimation(8, -8, 1, 1);
		shakeLargeC = new TranslateAnimation(-8, 8, 1, 1);
		shakeSmallA = new TranslateAnimation(5, -5, 1, 1);
		shakeSmallB = new TranslateAnimation(-5, 5, 1, 1);

		shakeLargeA.setDuration(100);
		shakeLargeB.setDuration(100);
		shakeLargeC.setDuration(100);
		shakeSmallA.setDuration(100);
		shakeSmallB.setDuration(100);

		passwordInput.setAnimation(shakeLargeA);
		passwordInput.setFocusable(true);

		shakeLargeA.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				passwordInput.setAnimation(shakeLargeB);

			}
		});

		shakeLargeB.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				passwordInput.setAnimation(shakeLargeC);

			}
		});

		shakeLargeC.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				passwordInput.setAnimation(shakeSmallA);

			}
		});
		shakeSmallA.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}
		});

	}
}
