/*
 * Screen that confirms an order and builds the payment for it. It reads the price and cart JSON
 * from the launching intent. Through ApiClient callbacks it loads the coin balance, the
 * preferential options and the red packs, and turns the options and packs into radio buttons.
 * refreshAmounts recomputes the payable total for the selected option, and submitOrder sends the
 * order through createOrder. The helper listeners, callbacks and threads all receive this activity
 * and share its package-private fields. Payment helpers build signed key="value" parameter strings
 * for Alipay or make a UnionPay call, and onActivityResult handles the returned pay_result.
 */
package com.garnelio.code.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garnelio.code.car.UserCarActivity;
import com.garnelio.code.order.sign.OrderSigner;
import com.garnelio.code.preferential.PreferentialEntity;
import com.garnelio.main.R;
import com.garnelio.main.SwipeBaseActivity;
import com.garnelio.setting.UserLoginRegisterActivity;
import com.garnelio.tools.util.AppUtils;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.user.UserCoin;
import com.garnelio.user.UserSession;
import com.garnelio.usercenter.RedPackEntity;
import com.garnelio.weight.WaitDialog;
import com.unionpay.uppay.PayActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class CodeConfirmOderActivity extends SwipeBaseActivity implements
		View.OnClickListener {

	public CodeConfirmOderActivity selfActivity;
	private RadioGroup codPayGroup, hbPayGroup;
	private RelativeLayout hbLayout, codeLayout;
	private RelativeLayout emptyLocationLayout, codeLocationLayout;
	private TextView locationMsg;
	ScrollView scrollView;
	double price;
	List<RedPackEntity> redPacks;
	private TextView originAmountText, deliveryAmountText, discountText,
			loveCoinText;
	TextView orderMoneyText;
	private TextView confirmOrderText;
	EditText markEdit;
	private String cartJson;
	@SuppressWarnings("unused")
	private static final int DEFAULT_INT = 1;
	/**
	 * Coin balance; addPreferentialRadios and refreshAmounts both read it, and it stays 0 unless
	 * the balance request runs.
	 */
	double coinAmount = 0;
	/**
	 * Coin discount in the same unit as payMoney; submitOrder multiplies it by 100 to send a coin
	 * count.
	 */
	double coinDiscount = 0;
	double payMoney = 0;
	private Button orderButton;
	private int payFrom = 0;
	List<PreferentialEntity> preferentials = null;
	private AddressEntity address = null;
	private String orderValue = null;
	InputMethodManager inputMethodManager;
	List<UserCoin> coinList = null;
	ProgressDialog progressDialog = null;
	String orderExtra = "";
	int redPackIndex = 0;
	/**
	 * Position in preferentials of the chosen option; refreshAmounts, onClick and submitOrder
	 * index the list with it.
	 */
	int selectedIndex = 0;
	String extraInfo = "";
	String orderId = "";
	String orderNo = "";

	Handler mainHandler = new Handler();
	int pendingCount = 0;

	Runnable showKeyboardTask = new OrderQueryTask(this);

	Handler payHandler = new PayResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.code_confirm_order);
		selfActivity = this;
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		initViews();
		// Both requests are asynchronous, so preferentials stays null until its callback fills it;
		// refreshAmounts and submitOrder must not run before that.
		loadRedPacks();
		loadPreferentials();
	}

	public static void launch(Activity activity, String price, String tojson) {
		Intent intent = new Intent(activity, CodeConfirmOderActivity.class);
		intent.putExtra("price", price);
		intent.putExtra("tojson", tojson);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_right_in, 0);
	}

	private void initViews() {

		coinList = new ArrayList<UserCoin>();
		scrollView = (ScrollView) findViewById(R.id.code_scrollview);
		scrollView.setOnTouchListener(new HideKeyboardOnTouch(this));

		codeLayout = (RelativeLayout) findViewById(R.id.code_rlayout);
		codeLayout.setOnTouchListener(new HideKeyboardOnTouchAlt(this));

		hbPayGroup = (RadioGroup) findViewById(R.id.hb_pay_group);
		hbLayout = (RelativeLayout) findViewById(R.id.hb_rlayout);
		hbPayGroup.setOnCheckedChangeListener(new CouponCheckedListener(this));

		originAmountText = (TextView) findViewById(R.id.code_orgin_amount);
		deliveryAmountText = (TextView) findViewById(R.id.code_delivery_amount);
		discountText = (TextView) findViewById(R.id.code_dis_tv);
		loveCoinText = (TextView) findViewById(R.id.code_lovecoin_dikprice);
		orderMoneyText = (TextView) findViewById(R.id.order_money);

		codPayGroup = (RadioGroup) findViewById(R.id.cod_pay_group);

		findViewById(R.id.backlayout).setOnClickListener(this);
		emptyLocationLayout = (RelativeLayout) findViewById(R.id.location);
		emptyLocationLayout.setOnClickListener(this);
		codeLocationLayout = (RelativeLayout) findViewById(R.id.code_location);
		locationMsg = (TextView) findViewById(R.id.location_msg);
		locationMsg.setOnClickListener(this);

		confirmOrderText = (TextView) findViewById(R.id.order_confirm);
		confirmOrderText.setOnClickListener(this);
		markEdit = (EditText) findViewById(R.id.code_mark);
		markEdit.setOnClickListener(this);
		markEdit.clearFocus();

		codPayGroup.setOnCheckedChangeListener(new PaymentTypeCheckedListener(
				this));
		// The balance is fetched only for a logged-in user whose id is not -1; otherwise
		// coinAmount stays 0 and the coin option is hidden.
		if (UserSession.getInstance().getUser() != null
				&& UserSession.getInstance().getUserId() != -1) {
			loadCoinBalance(UserSession.getInstance().getUserId());
		}
		Intent intent = getIntent();
		// The extra must be a numeric string, as launch passes it; Double.valueOf throws on null
		// or non-numeric text.
		price = Double.valueOf(intent.getStringExtra("price"));
		cartJson = intent.getStringExtra("tojson");
	}

	/**
	 * Each radio's id is its position in preferentials, and the first radio starts out checked.
	 * The label is padded with trailing spaces.
	 */
	final void addPreferentialRadios() {
		int i = 0;
		for (PreferentialEntity preferential : preferentials) {
			RadioButton radioButton = (RadioButton) LayoutInflater.from(this)
					.inflate(R.layout.code_confirm_orders_radio, null);
			radioButton.setText(preferential.getPreName()
					+ preferential.getContent()
					+ "                                                                 ");
			radioButton.setId(i);
			codPayGroup.addView(radioButton);
			if (i == 0)
				radioButton.setChecked(true);
			i++;
			// With fewer than 100 coins the integer division in refreshAmounts gives a discount of
			// 0. For example, 99 / 100 = 0, so the coin option (preId 4) is hidden.
			if (preferential.getPreId() == 4 && coinAmount < 100) {
				radioButton.setVisibility(View.GONE);
			} else {
				radioButton.setVisibility(View.VISIBLE);
			}
		}
		refreshAmounts();
	}

	final void addRedPackRadios() {

		// Only packs with status 1 get a radio, and any such radio makes the red pack section
		// visible.
		if (redPacks != null) {

			int i = 0, j = 0;
			for (RedPackEntity redPack : redPacks) {
				RadioButton radioButton = (RadioButton) LayoutInflater.from(
						this).inflate(R.layout.code_confirm_hb_radio, null);
				if (redPack.getStutas() == 1) {
					// skip a red pack whose amount equals the previous one shown
					if (j == redPack.getMoney()) {
						continue;
					} else {
						j = redPack.getMoney();
					}
					hbLayout.setVisibility(View.VISIBLE);
					radioButton.setText(redPack.getMoney()
							+ "                             ");
					// indexOf returns the first matching position, so the id points back into
					// redPacks rather than counting the radios.
					radioButton.setId(redPacks.indexOf(redPack));
					hbPayGroup.addView(radioButton);
					i++;
				}
			}
		}
	}

	/**
	 * Recomputes payMoney from price, the selected option and the coin discount, then updates the
	 * amount labels.
	 */
	public void refreshAmounts() {

		// The cast truncates, e.g. 150.7 becomes 150.
		payMoney = (int) price;
		if (preferentials.get(selectedIndex).getPreId() == 4) {
			redPackIndex = 0;
			hbLayout.setVisibility(View.GONE);
			// The coin option scales price by the "Coin" setting times 0.1 and rounds, e.g. price
			// 100 with setting 9 gives 90. It also resets the red pack choice and hides that
			// section.
			payMoney = Math
					.round(price
							* (Float.valueOf(SettingStore.getSetting("Coin")) * 0.1));
			// Whole coins divided by 100, e.g. 2550 coins give 25.
			coinDiscount = (int) coinAmount / 100;
			// The cap depends on the threshold: up to payMoney when lineMoney is within it,
			// otherwise up to payMoney + 12. For example, a discount of 95 on 90 is cut to 90 when
			// lineMoney ≤ 90.
			if (preferentials.get(selectedIndex).getLineMoney() <= payMoney) {
				if (coinDiscount >= payMoney) {
					coinDiscount = payMoney;
				}
			} else {
				if (coinDiscount >= payMoney + 12) {
					coinDiscount = payMoney + 12;
				}
			}
			if (coinDiscount <= 0) {
				ToastUtil.showToast("你可用爱心币不足，请前往个人中心“赚爱心币！”");
			} else {
				ToastUtil.showToast("已使用爱心币抵扣：" + coinDiscount + "元（100爱心币=1元）");
			}
		}
		else {
			// Leaving the coin option clears any checked red pack and orderExtra and shows the red
			// pack section again.
			if (hbPayGroup.getChildCount() > 0) {
				hbPayGroup.check(-1);
				redPackIndex = 0;
				orderExtra = "";
				hbLayout.setVisibility(View.VISIBLE);
			}
			coinDiscount = 0;
			payMoney = (int) price;
		}
		originAmountText.setText(payMoney + "");
		// Once payMoney reaches lineMoney, the option applies. Type 1 subtracts only the coin
		// discount. Type 2 subtracts money, adds 12, then subtracts the coin discount. Any other
		// type subtracts money and the coin discount. Example: 150 with type 3 and money 20 gives
		// 130.
		if (preferentials.get(selectedIndex).getLineMoney() <= payMoney) {
			if (preferentials.get(selectedIndex).getType() == 1) {
				deliveryAmountText.setText("");
				discountText.setText(preferentials.get(selectedIndex)
						.getContent());
				payMoney = (int) (payMoney - coinDiscount);
			}
			else if (preferentials.get(selectedIndex).getType() == 2) {
				deliveryAmountText.setText("");
				discountText.setText(preferentials.get(selectedIndex)
						.getContent());
				payMoney = (int) (payMoney
						- preferentials.get(selectedIndex).getMoney() + 12
						- coinDiscount);
			}
			else {
				deliveryAmountText.setText("");
				discountText.setText(preferentials.get(selectedIndex)
						.getContent());
				payMoney = (int) (payMoney
						- preferentials.get(selectedIndex).getMoney()
						- coinDiscount);
			}
		}
		else {
			deliveryAmountText.setText("");
			discountText.setText("");
			// Below the threshold no option amount is taken and 12 is added, e.g. 80 becomes 92
			// with no coin discount.
			payMoney = (int) (payMoney + 12 - coinDiscount);
		}

		if (coinDiscount > 0) {
			// When the result is negative, only the coin amount is shown and the total text keeps
			// its previous value.
			if (payMoney < 0) {
				loveCoinText.setVisibility(View.VISIBLE);
				loveCoinText.setText(coinDiscount + "");
			} else {
				loveCoinText.setVisibility(View.VISIBLE);
				loveCoinText.setText(coinDiscount + "");
				orderMoneyText.setText(payMoney + "");
				discountText.setText(preferentials.get(selectedIndex)
						.getContent());
			}
		} else {
			loveCoinText.setVisibility(View.GONE);
			orderMoneyText.setText(payMoney + "");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		AddressEntity address = SettingStore.getAddress();
		// An empty city counts as no address: the prompt layout is shown instead of the address
		// block, which lists city, detail and name with mobile on three lines.
		if (address.getCity().equals("")) {
			emptyLocationLayout.setVisibility(View.VISIBLE);
			codeLocationLayout.setVisibility(View.GONE);
		} else {
			emptyLocationLayout.setVisibility(View.GONE);
			codeLocationLayout.setVisibility(View.VISIBLE);
			locationMsg.setText(address.getCity() + "\n"
					+ address.getAddressDetail() + "\n" + address.getName()
					+ "    " + address.getMoblie());
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backlayout:
			finish();
			overridePendingTransition(0, R.anim.slide_right_out);
			break;
		case R.id.location:
		case R.id.location_msg:
			CodeAdressActivity.launch(this);
			break;

		case R.id.code_mark:
			// The runnable is posted on the note field and runs 400 ms later instead of at once.
			markEdit.postDelayed(new ScrollToBottomRunnable(this), 400);
			break;
		case R.id.order_confirm:

			Logger.debug("value=====" + orderValue);
			// The address is re-read at click time because it can change on the address screen
			// opened from here.
			address = SettingStore.getAddress();
			if (address.getCity().equals("")) {
				ToastUtil.showToast("请填写收货地址");
				CodeAdressActivity.launch(this);
			} else {
				logOperation("CodeConfirmOrderActivity", "OnClickListener",
						"order_confirm", "");
				// The coin option is refused when refreshAmounts produced no discount for it;
				// every other path below ends in submitOrder.
				if (preferentials.get(selectedIndex).getPreId() == 4
						&& coinDiscount <= 0) {
					ToastUtil.showToast("你可用爱心币不足，请选择其他支付方式！");
				}
				else {
					Logger.debug("orderMoney-提交前-=" + payMoney);
					if (coinList != null && coinList.size() != 0)
					{
						if (orderValue != null && !orderValue.equals("")) {
							if (orderValue.equals(""))
							{
								submitOrder();
							} else
							{
								submitOrder();
							}
						} else {
							submitOrder();
						}
					} else {
						submitOrder();

					}

				}
			}
			break;
		case R.id.cod_neworder_guest_but:
			address = SettingStore.getAddress();
			if (address.getCity().equals("")) {
				ToastUtil.showToast("请填写收货地址");
			} else {
				submitOrder();
			}
			break;
		case R.id.cod_neworder_but:
			UserLoginRegisterActivity.launch(this);
			break;
		default:
			break;
		}
	}

	public void loadCoinBalance(int userId) {
		ApiClient.getInstance().getUserCoin(userId,
				new LoveCoinCallBack(this));
	}

	public void loadRedPacks() {
		WaitDialog.show(this);
		ApiClient.getInstance().getPreferentials(
				new PreferentialCallBack(this));
	}

	public void loadPreferentials() {
		ApiClient.getInstance().getUserRedPackageInfo(
				new RedPackCallback(this),
				SettingStore.getTemporaryUserId() + "", 1, 1, 10);
	}

	/**
	 * Needs address and preferentials to be set; the order is sent asynchronously and
	 * CreateOrderCallback handles the reply.
	 */
	public void submitOrder() {
		WaitDialog.show(this);
		Logger.debug("cartJson==" + cartJson + " mDisPayFrom==" + payFrom
				+ "\tpayFrom==" + preferentials.get(selectedIndex).getPreId()
				+ "\trealName==" + address.getName() + "\tmobile=="
				+ address.getMoblie() + "\tcity==" + address.getCity()
				+ "\tshippingAddress==" + address.getAddressDetail()
				+ "\tpreId==" + preferentials.get(selectedIndex).getPreId()
				+ "\tmessage==" + markEdit.getText().toString());
		Logger.debug("orderMoney--=" + payMoney);
		// Turns the discount back into coins at 100 per unit, e.g. 25 becomes 2500.
		double discountMoney = coinDiscount * 100;
		String city = address.getCity();
		// The city is split at its first space: "A B" gives rName "A" and detailCity " B", keeping
		// the leading space. indexOf returns -1 when there is no space, and substring then throws.
		String rName = city.substring(0, city.indexOf(" "));
		String detailCity = city.substring(city.indexOf(" "), city.length());
		ApiClient
				.getInstance()
				.createOrder(
						cartJson,
						payFrom,
						discountMoney,
						orderExtra,
						preferentials.get(selectedIndex).getPreId(),
						address.getName(),
						address.getMoblie(),
						rName,
						detailCity,
						address.getAddressDetail(),
						preferentials.get(selectedIndex).getPreId(),
						markEdit.getText().toString(),
						new CreateOrderCallback(this));
	}

	/**
	 * Any exception from dismissing is printed rather than thrown, and the field is cleared only
	 * after a successful dismiss.
	 */
	void dismissDialog() {
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Concatenates quoted key="value" pairs, picking the notify URL by build channel. It signs the
	 * string with OrderSigner, URL-encodes the signature, then appends sign and sign_type.
	 */
	protected String signAlipayOrder(String totalFee, String outTradeNo) {
		String orderInfo = "";
		String partner = "partner=\"YOUR_PARTNER_ID\"&";
		orderInfo += partner;
		String mNotifyTest = "http://203.0.113.14:9090/pay/notify_url.aspx";
		String mNotifyOnline = "http://pay.shop.example/pay/notify_url.aspx";
		// Only the channel "BHA_Test_Android" selects the first notify URL; every other channel
		// uses the second.
		if (AppUtils.getChannel().equals("BHA_Test_Android")) {
			orderInfo += "notify_url=\""
					+ URLEncoder.encode(mNotifyTest) + "\"&";
		} else {
			orderInfo += "notify_url=\"" + URLEncoder.encode(mNotifyOnline)
					+ "\"&";
		}

		String sdd = "";
		orderInfo += sdd;
		String extend = "";
		orderInfo += extend;

		String out_trade_no = "out_trade_no=\"" + outTradeNo + "\"&";
		orderInfo += out_trade_no;

		String body = "";

		String subject = "";
		orderInfo += subject;
		orderInfo += body;

		String orderf = "total_fee=\"" + totalFee + "\"";
		orderInfo += orderf;


		String return_url = "\"&return_url=\""
				+ URLEncoder.encode("http://m.alipay.com") + "\"";
		orderInfo += return_url;

		String sign = OrderSigner.sign(orderInfo, "");
		Logger.debug("订单签名后的内容:" + sign);
		sign = URLEncoder.encode(sign);
		Logger.debug("订单签名进行编码后的内容:" + sign);

		orderInfo += "&sign=" + "\"" + sign + "\"" + "&";

		orderInfo += "sign_type=" + "\"" + "RSA" + "\"";
		Logger.debug("订单所有内容:" + orderInfo);
		return orderInfo;

	}

	/**
	 * Signs the parameter string from buildPayParams, encodes the signature as UTF-8 and starts
	 * AliPayThread with the result. Any exception on the way shows a toast instead of starting the
	 * thread.
	 */
	public void payWithAlipay(final String oid, final String orderMoney) {
		try {
			String info = buildPayParams(oid, orderMoney);
			String sign = OrderSigner.sign(info, "");
			sign = URLEncoder.encode(sign, "UTF-8");
			info += "&sign=\"" + sign + "\"&" + signTypeParam();

			Log.i("ExternalPartner", "start pay");
			Logger.debug("info:" + info);
			AliPayThread alipay = new AliPayThread(this, info);
			alipay.start();

		} catch (Exception ex) {
			ex.printStackTrace();
			ToastUtil.showToast("Failure calling remote service");
		}
	}

	/**
	 * Passes this activity, PayActivity, two empty strings, the order id and the amount to the
	 * UnionPay library call.
	 */
	public void payWithUnionPay(final String oid, final String orderMoney) {
		com.unionpay.a.a(this, PayActivity.class, "", "", oid, orderMoney);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null intent is ignored. Otherwise pay_result is compared without regard to case, and a
		// value other than SUCCESS, FAIL or CANCEL does nothing.
		if (null != data) {
			Bundle bundle = data.getExtras();
			String msg = bundle.getString("pay_result");
			Logger.debug("pay_result=" + msg);
			if (msg.equalsIgnoreCase("SUCCESS")) {
				// On success the code opens the success screen for orderId and closes this
				// activity. If the cart activity instance exists, its selected items are also
				// removed.
				CodeOrderSucessActivity.startWithPrice(this, orderId, 9,
						resultCode, resultCode, requestCode, 1);
				if (selfActivity != null)
					selfActivity.finish();
				if (UserCarActivity.instance != null) {
					UserCarActivity.instance.deleteSelected();
				}
				ToastUtil.showToast("");
			} else if (msg.equalsIgnoreCase("FAIL")) {
				ToastUtil.showToast("充值失败！可以联系客服进行处理！");
			} else if (msg.equalsIgnoreCase("CANCEL")) {
				ToastUtil.showToast("你已取消了本次订单的支付!");
			}
		}
	}

	private String signTypeParam() {
		return "sign_type=\"RSA\"";
	}

	/**
	 * Each append opens the next key with a closing quote for the previous value, so the fields
	 * run in a fixed order and end with one final quote. notify_url and return_url get the same
	 * URL chosen by channel.
	 */
	private String buildPayParams(String oid, String orderMoney) {
		StringBuilder sb = new StringBuilder();
		sb.append("partner=\"");
		sb.append("");
		sb.append("\"&out_trade_no=\"");
		sb.append(oid);
		sb.append("\"&subject=\"");
		sb.append("");
		sb.append("\"&body=\"");
		sb.append("");
		sb.append("\"&total_fee=\"");
		sb.append(orderMoney);
		sb.append("\"&notify_url=\"");

		String mNotifyTest = "http://203.0.113.14:9090/pay/notify_url.aspx";
		String mNotifyOnline = "http://pay.shop.example/pay/notify_url.aspx";
		try {
			if (AppUtils.getChannel().equals("BHA_Test_Android")) {
				sb.append(URLEncoder.encode(mNotifyTest, "UTF-8"));
			} else {
				sb.append(URLEncoder.encode(mNotifyOnline, "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		sb.append("\"&service=\"mobile.securitypay.pay");
		sb.append("\"&_input_charset=\"UTF-8");
		sb.append("\"&return_url=\"");
		try {
			if (AppUtils.getChannel().equals("BHA_Test_Android")) {
				sb.append(URLEncoder.encode(mNotifyTest, "UTF-8"));
			} else {
				sb.append(URLEncoder.encode(mNotifyOnline, "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		sb.append("\"&payment_type=\"1");
		sb.append("\"&seller_id=\"");
		sb.append("");

		sb.append("\"&it_b_pay=\"1m");
		sb.append("\"");
		return new String(sb);
	}


}
