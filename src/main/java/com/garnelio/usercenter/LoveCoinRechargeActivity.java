/*
 * Runs the screen where a user tops up a coin balance: it shows the current balance, lets the user
 * pick one of six preset amounts or type one, and starts a payment. A recharge order is requested
 * through ApiClient.rechargeOrder with a callback. startPayment builds a quoted key=value
 * parameter string, signs it and hands it to AliPayThread on a new thread, while onActivityResult
 * reads a pay_result extra from a returned intent. Listener, handler and callback classes are
 * given this activity and share its package-visible fields, such as selectedAmount, balance and
 * the views. The static presetAmount set by start2 is passed on when a payment result opens
 * PayCenterActivity.
 */
package com.garnelio.usercenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnelio.code.CodeGoodsListEntiy;
import com.garnelio.code.order.sign.OrderSigner;
import com.garnelio.main.R;
import com.garnelio.main.SwipeBaseActivity;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.tools.util.AppUtils;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.user.UserPayEntity;
import com.garnelio.user.UserSession;
import com.garnelio.usercenter.pay.PayCenterActivity;
import com.garnelio.weight.WaitDialog;
import com.unionpay.uppay.PayActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class LoveCoinRechargeActivity extends SwipeBaseActivity {
	/**
	 * Set to this in onCreate so that launchUnionPay and onActivityResult can pass the activity as
	 * a context.
	 */
	LoveCoinRechargeActivity activity = null;

	private final static int REQUEST_PAY = 1;

	private Button backButton = null;
	private TextView titleText;
	Button recordButton = null;
	TextView myMoneyText = null;
	ProgressBar progressBar = null;
	private Button payButton = null;
	private RelativeLayout rootLayout = null;
	public List<CodeGoodsListEntiy> goodsList = null;
	EditText rechargeEdit = null;
	private ImageView img10, img20, img30, img50, img100, img200;
	private TextView text10, text20, text30, text50, text100, text200;
	 /**
	  * Static, so the value written by start2 outlives the activity instance and is shared by
	  * every instance until start2 is called again; it starts at 0.0.
	  */
	 static Double presetAmount = 0.0;
	/**
	 * Stores the amount in the static field before starting the activity, so the new instance
	 * reads it from there rather than from intent extras; then plays the slide-in animation with
	 * no exit animation.
	 */
	public static void start2(Activity activity, Double presetAmount) {
		LoveCoinRechargeActivity.presetAmount = presetAmount;
		activity.startActivity(new Intent(activity,LoveCoinRechargeActivity.class));
		activity.overridePendingTransition(R.anim.slide_right_in, 0);
	}
	/**
	 * Starts at 20.00 to match the 20 tile that initViews highlights; showSelectedAmount compares
	 * it exactly against 10, 20, 30, 50, 100 and 200.
	 */
	double selectedAmount = 20.00;

	int selectedIndex = -1;

	String orderTag = "";

	String orderNo = "";

	ProgressDialog progressDialog = null;
	int retryCount = 0;

	Handler handler = new Handler();

	/**
	 * Both listeners are created during field initialization with a reference to this activity,
	 * and are attached to views only in initViews.
	 */
	private View.OnKeyListener keyListener = new LoveCoinRechargeKeyListener(this);

	private View.OnClickListener clickListener = new LoveCoinRechargeClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.activity = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lovecoin_recharge_activity);

		Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
		int width = display.getWidth();

		initViews();
	}

	@SuppressWarnings("deprecation")
	private void initViews() {
		new UserPayEntity();
		goodsList = new ArrayList<CodeGoodsListEntiy>();
		backButton = (Button) findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.backtitle);
		recordButton = (Button) findViewById(R.id.btn_record);
		myMoneyText = (TextView) findViewById(R.id.txt_mymoney_num);
		payButton = (Button) findViewById(R.id.btn_lovecoin_recharge_pay);
		rootLayout = (RelativeLayout) findViewById(R.id.rlayout00001);
		rechargeEdit = (EditText) findViewById(R.id.edit_lovecoin_recharge);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		// With a maximum of 100000, the integer balance set in onResume fills the bar in
		// proportion; for example a balance of 25000 shows it a quarter full.
		progressBar.setMax(100000);
		// Requests the balance for the session's user id even when no user is logged in; the check
		// below then sets the displayed balance to 0 for that case.
		loadBalance(UserSession.getInstance().getUserId());
		// A null user or an id of -1 counts as logged out: the record button is hidden but keeps
		// its space, because INVISIBLE is used rather than GONE.
		if (UserSession.getInstance().getUser() == null || UserSession.getInstance().getUserId() == -1) {
			recordButton.setVisibility(View.INVISIBLE);
			myMoneyText.setText("0");
		}
		rechargeEdit.setOnKeyListener(keyListener);
		img10 = (ImageView) findViewById(R.id.img_lovecoin_recharge_10);
		img20 = (ImageView) findViewById(R.id.img_lovecoin_recharge_20);
		img30 = (ImageView) findViewById(R.id.img_lovecoin_recharge_30);
		img50 = (ImageView) findViewById(R.id.img_lovecoin_recharge_50);
		img100 = (ImageView) findViewById(R.id.img_lovecoin_recharge_100);
		img200 = (ImageView) findViewById(R.id.img_lovecoin_recharge_200);
		text10 = (TextView) findViewById(R.id.txt_lovecoin_recharge_10);
		text20 = (TextView) findViewById(R.id.txt_lovecoin_recharge_20);
		text30 = (TextView) findViewById(R.id.txt_lovecoin_recharge_30);
		text50 = (TextView) findViewById(R.id.txt_lovecoin_recharge_50);
		text100 = (TextView) findViewById(R.id.txt_lovecoin_recharge_100);
		text200 = (TextView) findViewById(R.id.txt_lovecoin_recharge_200);

		// Pre-highlights the 20 tile to match the default selectedAmount without calling
		// showSelectedAmount, so the edit box is not filled at start.
		img20.setBackgroundResource(R.drawable.img_lovecoin_recharge_20_s);
		text20.setTextColor(Color.RED);

		backButton.setOnClickListener(clickListener);
		titleText.setOnClickListener(clickListener);
		recordButton.setOnClickListener(clickListener);
		payButton.setOnClickListener(clickListener);
		img10.setOnClickListener(clickListener);
		img20.setOnClickListener(clickListener);
		img30.setOnClickListener(clickListener);
		img50.setOnClickListener(clickListener);
		img100.setOnClickListener(clickListener);
		img200.setOnClickListener(clickListener);
		rechargeEdit.setOnClickListener(clickListener);
	}

	/**
	 * Resets all six tiles to their normal drawable and black text, then marks the one equal to
	 * selectedAmount in red and writes the amount into the edit box. An amount that matches none
	 * of the six, such as 25, leaves every tile unmarked but is still written.
	 */
	final void showSelectedAmount() {
		resetAmountStyles();
		if (selectedAmount == 10) {
			img10.setBackgroundResource(R.drawable.img_lovecoin_recharge_10_s);
			text10.setTextColor(Color.RED);
		} else if (selectedAmount == 20) {
			img20.setBackgroundResource(R.drawable.img_lovecoin_recharge_20_s);
			text20.setTextColor(Color.RED);
		} else if (selectedAmount == 30) {
			img30.setBackgroundResource(R.drawable.img_lovecoin_recharge_30_s);
			text30.setTextColor(Color.RED);
		} else if (selectedAmount == 50) {
			img50.setBackgroundResource(R.drawable.img_lovecoin_recharge_50_s);
			text50.setTextColor(Color.RED);
		} else if (selectedAmount == 100) {
			img100.setBackgroundResource(R.drawable.img_lovecoin_recharge_100_s);
			text100.setTextColor(Color.RED);
		} else if (selectedAmount == 200) {
			img200.setBackgroundResource(R.drawable.img_lovecoin_recharge_200_s);
			text200.setTextColor(Color.RED);
		}
		// The text is the amount times 100 truncated to int, then an opening parenthesis and the
		// amount itself: 20.0 gives 2000(20.0 and 12.5 gives 1250(12.5.
		rechargeEdit.setText((int) (selectedAmount * 100) + "" + "(" + selectedAmount + "");
	}

	private void resetAmountStyles() {
		img10.setBackgroundResource(R.drawable.img_lovecoin_recharge_10);
		text10.setTextColor(Color.BLACK);
		img20.setBackgroundResource(R.drawable.img_lovecoin_recharge_20);
		text20.setTextColor(Color.BLACK);
		img30.setBackgroundResource(R.drawable.img_lovecoin_recharge_30);
		text30.setTextColor(Color.BLACK);
		img50.setBackgroundResource(R.drawable.img_lovecoin_recharge_50);
		text50.setTextColor(Color.BLACK);
		img100.setBackgroundResource(R.drawable.img_lovecoin_recharge_100);
		text100.setTextColor(Color.BLACK);
		img200.setBackgroundResource(R.drawable.img_lovecoin_recharge_200);
		text200.setTextColor(Color.BLACK);
	}

	/**
	 * Shows a single-choice list of three entries with the first one preselected; a choice is
	 * handled by LoveCoinRechargeDialogListener, which is given this activity.
	 */
	final void showChannelDialog() {
		String[] items = new String[] { "", "", "" };
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setIcon(R.drawable.icon);
		alert.setTitle("");

		alert.setSingleChoiceItems(items, 0, new LoveCoinRechargeDialogListener(this));
		alert.create().show();
	}
	Handler messageHandler = new LoveCoinPayHandler(this);

	/**
	 * 创建充值订单
	 * 
	 * @param amount
	 *            充值数量
	 * @param channelType
	 *            充值类型
	 */
	public void createOrder(final double amount, final int channelType) {
		// The wait dialog is shown before the request is made. RechargeOrderCallBack is built with
		// this activity and channelType, so the channel chosen here travels with the request to
		// its callback.
		WaitDialog.show(this);
		ApiClient.getInstance().rechargeOrder(amount, channelType, new RechargeOrderCallBack(this, channelType));
	}

	/**
	 * Signs the string from buildPayParams, URL-encodes the signature in UTF-8 and appends it with
	 * sign_type, then starts AliPayThread with the full string on a new thread. Any exception
	 * during building, signing or encoding is caught and reported with a toast, and no thread is
	 * started in that case.
	 */
	final void startPayment(String orderNo, String totalFee) {
		try {
			String info = buildPayParams(orderNo, totalFee);
			String sign = OrderSigner.sign(info, "");
			// Encoding keeps characters that have a meaning in a query string, such as & or =,
			// from breaking the key=value layout.
			sign = URLEncoder.encode(sign, "UTF-8");
			// The signature is appended after signing, so it covers only the fields built by
			// buildPayParams; the string then ends with
			// it_b_pay="1m"&sign="<encoded>"&sign_type="RSA".
			info += "&sign=\"" + sign + "\"&" + signType();
			// start the pay.
			Log.i("ExternalPartner", "start pay");
			Logger.debug("info:" + info);

			Thread thread = new AliPayThread(this, info);
			thread.start();

		} catch (Exception ex) {
			ex.printStackTrace();
			ToastUtil.showToast("Failure calling remote service");
		}
	}

	private String signType() {
		return "sign_type=\"RSA\"";
	}

	public static final String partner = "";

	// 支付结果通知地址
	public static final String notify_url_debug = "http://203.0.113.10:9090/pay/notify_url.aspx";
	public static final String notify_url_release = "http://pay.store.example/pay/notify_url.aspx";

	public static final String seller_id = "";
	/**
	 * Passed as the it_b_pay value in buildPayParams.
	 */
	public static final String close_time = "1m";

	/**
	 * create the order info. 创建订单信息
	 */
	private String buildPayParams(String out_trade_no, String total_fee) {
		StringBuilder sb = new StringBuilder();

		sb.append("partner=\"");
		sb.append(partner);

		sb.append("\"&out_trade_no=\"");
		sb.append(out_trade_no);

		sb.append("\"&subject=\"");
		sb.append("");

		sb.append("\"&body=\"");
		sb.append("");

		sb.append("\"&total_fee=\"");
		sb.append(total_fee);

		sb.append("\"&notify_url=\"");
		try {
			// The channel name BHA_Test_Android selects the debug notify address and any other
			// channel selects the release one. The URL is encoded so its own characters stay
			// inside the quoted value. If encoding throws, the value is left empty but the quotes
			// around it remain.
			if (AppUtils.getChannel().equals("BHA_Test_Android")) {
				sb.append(URLEncoder.encode(notify_url_debug, "UTF-8"));
			} else {
				sb.append(URLEncoder.encode(notify_url_release, "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// 接口名称， 固定值
		sb.append("\"&service=\"mobile.securitypay.pay");

		// 参数编码， 固定值
		sb.append("\"&_input_charset=\"UTF-8");

		// 支付完成后的返回地址
		sb.append("\"&return_url=\"");

		try {
			// Uses the same channel test as notify_url, so return_url always equals notify_url.
			if (AppUtils.getChannel().equals("BHA_Test_Android")) {
				sb.append(URLEncoder.encode(notify_url_debug, "UTF-8"));
			} else {
				sb.append(URLEncoder.encode(notify_url_release, "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// 支付类型
		sb.append("\"&payment_type=\"");
		sb.append("1");

		// 卖家支付宝账号。
		sb.append("\"&seller_id=\"");
		sb.append(seller_id);

		// 未付款交易的超时时间
		sb.append("\"&it_b_pay=\"");
		sb.append(close_time);

		sb.append("\"");

		return new String(sb);

	}

	/**
	 * Setting the field to null after dismissing makes a second call do nothing; any exception
	 * from dismiss is printed and swallowed.
	 */
	void dismissProgress() {
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// loadBalance returns the balance field as it stands once the request has been issued, so
		// the number shown here is the last value stored there, not necessarily the result of this
		// request.
		double coin = loadBalance(UserSession.getInstance().getUserId());
		// DecimalFormat("0") rounds half-even before parsing, so 12.5 shows 12 and 13.5 shows 14;
		// the same integer drives the progress bar.
		int coinI = Integer.parseInt(new DecimalFormat("0").format(coin));
		myMoneyText.setText(new StringBuilder(String.valueOf(coinI)).toString());
		progressBar.setProgress(coinI);
	}

	double balance = 0.0;

	Runnable balanceRunnable = new LoveCoinRefreshRunnable(this);

	/**
	 * Issues getUserCoin with a LoveCoinBalanceCallBack built on this activity and returns the
	 * current balance field straight away; the field starts at 0.0.
	 */
	public double loadBalance(int userId) {
		ApiClient.getInstance().getUserCoin(userId, new LoveCoinBalanceCallBack(this));
		return balance;
	}

	public void launchUnionPay(String tn, String serverMode) {
		com.unionpay.a.a(activity, PayActivity.class, "", "", tn, serverMode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null intent is ignored. The pay_result extra is matched case-insensitively: success
		// and fail both open PayCenterActivity with the selected and preset amounts and differ
		// only in the fourth argument (1 or 2), cancel only shows a toast, and any other string
		// does nothing.
		if (data != null) {
			String msg = data.getExtras().getString("pay_result");
			Logger.debug("pay_result=" + msg);
			/*
			 * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
			 */
			if (msg.equalsIgnoreCase("SUCCESS")) {
				// 支付成功
				PayCenterActivity.open(activity, selectedAmount, presetAmount, 1,2);
				ToastUtil.showToast("");
			} else if (msg.equalsIgnoreCase("FAIL")) {
				// 支付失败
				PayCenterActivity.open(activity, selectedAmount, presetAmount, 2,2);
				ToastUtil.showToast("充值失败！可以联系客服进行处理！");
			} else if (msg.equalsIgnoreCase("CANCEL")) {
				// 取消支付
				ToastUtil.showToast("你已取消了本次订单的支付!");
			}
		}
	}
}
