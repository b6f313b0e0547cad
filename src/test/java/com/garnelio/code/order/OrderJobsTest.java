/*
 * Runs orders from the confirm screen through payment to the success screen, against a test
 * server. Each test seeds a cart and an address, starts the app, opens the confirm screen, picks
 * coupons and payment options, and submits. The checks read both the screens and the server's
 * stored collections through row() and field(). The payment and share classes take a preset next
 * result. tearDown clears these together with the server, the cart screen's static instance and
 * the signed-in user, so one test's setup never reaches the next.
 */
package com.garnelio.code.order;

import static com.garnelio.code.order.ShopFixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.alipay.android.app.sdk.AliPay;
import com.baidu.frontia.api.FrontiaSocialShare;
import com.garnelio.AppDriver;
import com.garnelio.cache.CarDao;
import com.garnelio.code.car.UserCarActivity;
import com.garnelio.code.detail.ProDetailActivity;
import com.garnelio.main.MainActivity;
import com.garnelio.main.R;
import com.garnelio.main.wxapi.WXEntryActivity;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.user.User;
import com.garnelio.user.UserSession;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.unionpay.uppay.PayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

	@After
	public void tearDown() {
		AppDriver.stop();
		// The next results are static and outlive the test. Tests that set none get a cancelled
		// payment or share.
		PayActivity.setNextResult(null);
		AliPay.setNextResult(null);
		FrontiaSocialShare.setNextResult(null);
		// A static instance left over would let the next test find an old cart screen.
		UserCarActivity.instance = null;
		UserSession.getInstance().clearUser();
	}

	/** Red packets of this device (the server keys them by the temporary id). */
	static void packets(String json) {
		// Must run after the server has started, since it writes into the served data, and it
		// replaces any redPackets already there. "TEMP" becomes this device's temporary user id,
		// so the packets belong to the device that places the order.
		AppDriver.server.data().add("redPackets",
				AppDriver.array(json.replace("TEMP", SettingStore.getTemporaryUserId() + "")));
	}

	static JsonObject row(String coll, int i) {
		return AppDriver.server.data().getAsJsonArray(coll).get(i).getAsJsonObject();
	}

	static String field(String coll, int i, String key) {
		// Values are read as strings, so numbers compare as "171" or "2".
		return row(coll, i).get(key).getAsString();
	}

	/** Submits the order and returns the screen it opens once the server has answered. */
	static <T extends Activity> T submit(final CodeConfirmOderActivity order) throws Exception {
		order.findViewById(R.id.order_confirm).performClick();
		// The confirm screen finishes once the server has answered; follow then returns the
		// activity it started.
		AppDriver.until(() -> order.isFinishing());
		return AppDriver.follow(order);
	}

	/** Submits an order paid online and hands the UnionPay stand-in's answer back to the order screen. */
	static void payOnline(final CodeConfirmOderActivity order) throws Exception {
		order.findViewById(R.id.order_confirm).performClick();
		// peek leaves the intent in place, so getNextStartedActivity below still returns it.
		AppDriver.until(() -> shadowOf(order).peekNextStartedActivity() != null);
		Intent pay = shadowOf(order).getNextStartedActivity();
		Activity plugin = AppDriver.start(pay);
		// Hands the plugin's result code and intent to the order screen as if the plugin had
		// returned, and so triggers its handling of the payment answer.
		shadowOf(order).receiveResult(pay, shadowOf(plugin).getResultCode(), shadowOf(plugin).getResultIntent());
	}

	/** O1: a guest order, priced by the server from the SKUs less the reduction, the coupon and the remark. */
	@Test
	public void guestOrderWithCouponIsPricedByServer() throws Exception {
		ShopFixture.cart("101", 4, 7, "Teapot", 40);
		ShopFixture.cart("202", 1, 3, "Cup", 10);
		ShopFixture.address();
		MainActivity main = ShopFixture.start(ShopFixture.DATA);
		packets("[{'RID':'R1','RedID':1,'Money':5,'UserID':'TEMP','Stutas':2,'ReceiveTime':'2024-01-02','OverdueTime':'2099-01-01'},"
				+ "{'RID':'R2','RedID':1,'Money':8,'UserID':'TEMP','Stutas':1,'ReceiveTime':'2024-01-01','OverdueTime':'2099-01-01'}]");
		CodeConfirmOderActivity order = ShopFixture.checkout(main);
		assertTrue(text(order, R.id.location_msg).startsWith("河北 石家庄\n一路1号"));
		// 4 × 45.5 + 12 = 194, and the 15 reduction brings it to 179.0.
		assertEquals("179.0", text(order, R.id.order_money));
		RadioGroup coupons = (RadioGroup) order.findViewById(R.id.hb_pay_group);
		// Only R2, with Stutas 1, is offered; R1, with Stutas 2, is left out.
		assertEquals(1, coupons.getChildCount());
		coupons.getChildAt(0).performClick();
		// 179 − 8 for R2 = 171, shown with the currency sign once a coupon is chosen.
		assertEquals("￥171.0", text(order, R.id.order_money));
		((EditText) order.findViewById(R.id.code_mark)).setText("请包装好");

		assertEquals(CodeOrderSucessActivity.class, submit(order).getClass());
		assertEquals("171", field("orders", 0, "TotalFee"));
		// The discount code is "HB" followed by the packet's RID.
		assertEquals("HBR2", field("orders", 0, "DiscountCode"));
		assertEquals("请包装好", field("orders", 0, "Message"));
		assertEquals(SettingStore.getTemporaryUserId() + "", field("orders", 0, "TempUserId"));
		// R2's Stutas becomes 2, the value R1 had when it was not offered.
		assertEquals("2", field("redPackets", 1, "Stutas"));
		assertEquals("6", field("skus", 0, "Quantity"));
	}

	/** O1: switching from a coupon worth more than the order to a smaller one takes only the smaller one off. */
	@Test
	public void switchingCouponsTakesOffOnlyTheChosenOne() throws Exception {
		ShopFixture.cart("101", 1, 7, "Teapot", 40);
		ShopFixture.address();
		MainActivity main = ShopFixture.start(ShopFixture.DATA);
		packets("[{'RID':'R1','RedID':1,'Money':100,'UserID':'TEMP','Stutas':1,'ReceiveTime':'2024-01-02','OverdueTime':'2099-01-01'},"
				+ "{'RID':'R2','RedID':1,'Money':8,'UserID':'TEMP','Stutas':1,'ReceiveTime':'2024-01-01','OverdueTime':'2099-01-01'}]");
		CodeConfirmOderActivity order = ShopFixture.checkout(main);
		assertEquals("57.0", text(order, R.id.order_money));
		RadioGroup coupons = (RadioGroup) order.findViewById(R.id.hb_pay_group);
		coupons.getChildAt(0).performClick();
		// The 100 coupon is more than 57, so the total stops at 0.0 rather than going negative.
		assertEquals("￥0.0", text(order, R.id.order_money));
		coupons.getChildAt(1).performClick();
		// Switching to R2 takes only its 8 off the original 57, not 8 more after the 100.
		assertEquals("￥49.0", text(order, R.id.order_money));
		// another payment option drops the coupon; choosing it again takes it off once
		ShopFixture.pay(order, 2);
		assertEquals("57.0", text(order, R.id.order_money));
		coupons.getChildAt(1).performClick();
		assertEquals("￥49.0", text(order, R.id.order_money));
	}

	/** O1 signed in: love coins (100 = 1 yuan) pay part of the order and leave the user's balance. */
	@Test
	public void signedInOrderSpendsLoveCoins() throws Exception {
		UserSession.getInstance().saveUser(new Gson().fromJson("{'UserId':1,'Account':'ann','UserNick':'Ann','Session':'s1'}", User.class));
		ShopFixture.cart("101", 2, 7, "Teapot", 40);
		ShopFixture.cart("202", 1, 3, "Cup", 10);
		ShopFixture.address();
		// Drops the last character of DATA, its closing brace, so extra collections can be
		// appended inside the same object before it is closed again.
		String data = ShopFixture.DATA.substring(0, ShopFixture.DATA.length() - 1)
				+ ",'users':[{'UserId':1,'Account':'ann','UserNick':'Ann'}],'sessions':[{'UserId':1,'Session':'s1'}],"
				+ "'coins':[{'UserID':1,'LoveCoin':500,'PayCoin':0}]}";
		final CodeConfirmOderActivity order = ShopFixture.checkout(ShopFixture.start(data));
		// The coin balance arrives in a separate answer, so the test waits for all 500 before
		// choosing to pay with them.
		AppDriver.until(() -> order.coinAmount == 500);
		assertEquals(View.VISIBLE, ((RadioGroup) order.findViewById(R.id.cod_pay_group)).getChildAt(3).getVisibility());
		ShopFixture.pay(order, 4);
		// 500 coins at 100 per yuan make 5.0 yuan.
		assertEquals("已使用爱心币抵扣：5.0元（100爱心币=1元）", ShadowToast.getTextOfLatestToast());
		// 2 × 45.5 + 12 = 103 stays under the 150 line, so 103 − 5 = 98.0.
		assertEquals("98.0", text(order, R.id.order_money));

		Activity success = submit(order);
		assertTrue(AppDriver.texts(success.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("103元", "98.0元", "5.0元（500.0爱心币）")));
		assertEquals("1", field("orders", 0, "UserId"));
		assertEquals("98", field("orders", 0, "TotalFee"));
		// The whole 500 is spent, which leaves 0 on the server.
		assertEquals("0", field("coins", 0, "LoveCoin"));
	}

	/** O8: ordering with no address opens the address form, which refuses empty fields and saves the rest. */
	@Test
	public void addressFormFromTheOrderScreen() throws Exception {
		ShopFixture.cart("101", 1, 7, "Teapot", 40);
		CodeConfirmOderActivity order = ShopFixture.checkout(ShopFixture.start(ShopFixture.DATA));
		// Without ShopFixture.address() there is no saved address, so the prompt to add one shows.
		assertEquals(View.VISIBLE, order.findViewById(R.id.location).getVisibility());
		order.findViewById(R.id.order_confirm).performClick();
		assertEquals("请填写收货地址", ShadowToast.getTextOfLatestToast());
		// The refused order also started the address form, which follow returns.
		CodeAdressActivity form = AppDriver.follow(order);
		form.findViewById(R.id.adress_save).performClick();
		assertEquals("请填写完整的收货信息", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());

		((EditText) form.findViewById(R.id.adress_name)).setText("李四");
		((EditText) form.findViewById(R.id.adress_mobile)).setText("13700000000");
		((EditText) form.findViewById(R.id.adress_detail)).setText("二路2号");
		((Spinner) form.findViewById(R.id.adress_province)).setSelection(2);
		// The city spinner's choices depend on the province, so the test idles before choosing a
		// city.
		AppDriver.idle();
		((Spinner) form.findViewById(R.id.adress_city)).setSelection(1);
		form.findViewById(R.id.adress_save).performClick();
		assertTrue(form.isFinishing());
		// onResume is called directly, so the order screen rereads the saved address, fills
		// location_msg and hides the prompt.
		order.onResume();
		assertEquals("河北 唐山\n二路2号\n李四    13700000000", text(order, R.id.location_msg));
		assertEquals(View.GONE, order.findViewById(R.id.location).getVisibility());
	}

	/** O2 unpaid: the UnionPay and Alipay stand-ins answer cancelled; the orders stay unpaid and the screen open. */
	@Test
	public void cancelledPaymentsLeaveOrdersUnpaid() throws Exception {
		ShopFixture.cart("101", 1, 7, "Teapot", 40);
		ShopFixture.address();
		final CodeConfirmOderActivity order = ShopFixture.checkout(ShopFixture.start(ShopFixture.DATA));
		ShopFixture.pay(order, 9);
		assertEquals("57.0", text(order, R.id.order_money));
		// No UnionPay result is set, so the answer comes back as cancelled.
		payOnline(order);
		assertEquals("你已取消了本次订单的支付!", ShadowToast.getTextOfLatestToast());
		ShopFixture.pay(order, 3);
		// No Alipay result is set, so the payment reports that the user cancelled midway.
		order.findViewById(R.id.order_confirm).performClick();
		AppDriver.until(() -> "用户中途取消".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(order.isFinishing());
		// Each attempt stored its own order, so there are two, both still at status 1, the second
		// for 57.
		assertEquals("1", field("orders", 0, "Status"));
		assertEquals("1", field("orders", 1, "Status"));
		assertEquals("57", field("orders", 1, "TotalFee"));
	}

	/** O2 paid: buy now from the product and pay through Alipay (the stand-in set to paid); the cart is emptied. */
	@Test
	public void paidOrderOpensSuccessAndEmptiesCart() throws Exception {
		ShopFixture.address();
		MainActivity main = ShopFixture.start(ShopFixture.DATA);
		ProDetailActivity.start(main, "101");
		final ProDetailActivity detail = AppDriver.follow(main);
		// detail and skuList are read by reflection through their field names. The wait ends once
		// the product and its SKUs have loaded.
		AppDriver.until(() -> ReflectionHelpers.getField(detail, "detail") != null
				&& !((List<?>) ReflectionHelpers.getField(detail, "skuList")).isEmpty());
		detail.findViewById(R.id.rlayout_buy).performClick();
		final UserCarActivity cart = AppDriver.follow(detail);
		// Checkout waits until the cart shows the server price of 45.5.
		AppDriver.until(() -> AppDriver.text(cart.findViewById(R.id.lv)).contains("￥45.5"));
		cart.findViewById(R.id.subBt).performClick();
		final CodeConfirmOderActivity order = AppDriver.follow(cart);
		// Waits until preferentials has been set, so the screen has its server data before paying.
		AppDriver.until(() -> order.preferentials != null);
		ShopFixture.pay(order, 3);
		AliPay.setNextResult("resultStatus={9000};memo={};result={}");
		Activity success = submit(order);
		assertEquals(CodeOrderSucessActivity.class, success.getClass());
		// The success screen receives payType 3, the option chosen, and the server stores PayFrom
		// "3".
		assertEquals(3, success.getIntent().getIntExtra("payType", 0));
		assertEquals(0, CarDao.getCarCount(RuntimeEnvironment.getApplication()));
		assertEquals("3", field("orders", 0, "PayFrom"));
	}

	/** O3: bank transfer (a coupon dropped on changing the option), the hotline, and a changed contact phone. */
	@Test
	public void bankTransferSuccessConfirmsChangedPhone() throws Exception {
		ShopFixture.cart("101", 3, 7, "Teapot", 40);
		ShopFixture.address();
		MainActivity main = ShopFixture.start(ShopFixture.DATA);
		packets("[{'RID':'R2','RedID':1,'Money':8,'UserID':'TEMP','Stutas':1,'ReceiveTime':'2024-01-01','OverdueTime':'2099-01-01'}]");
		CodeConfirmOderActivity order = ShopFixture.checkout(main);
		((RadioGroup) order.findViewById(R.id.hb_pay_group)).getChildAt(0).performClick();
		assertEquals("￥128.0", text(order, R.id.order_money));
		ShopFixture.pay(order, 2);
		// Choosing another option drops the chosen coupon, so R2 stays unused on the server.
		assertEquals("126.0", text(order, R.id.order_money));
		final CodeOrderSucessActivity success = submit(order);
		assertEquals("126", field("orders", 0, "TotalFee"));
		assertEquals("1", field("redPackets", 0, "Stutas"));

		assertEquals(View.VISIBLE, success.findViewById(R.id.order_success_tran_tv).getVisibility());
		success.findViewById(R.id.order_gotran_lin).performClick();
		// The negative button of the dialog starts a dial intent for the hotline.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		AppDriver.idle();
		assertEquals("tel:400-1234-567", shadowOf(success).getNextStartedActivity().getDataString());

		// The phone confirmation dialog comes up after a delay, so 600 ms pass before the check.
		// It starts with the saved address's phone.
		AppDriver.idleFor(600);
		assertTrue(success.confirmDialog.isShowing());
		assertEquals("13800000000", success.dialogPhoneText.getText().toString());
		success.confirmDialog.findViewById(R.id.modify_fbtn).performClick();
		success.phoneEdit.setText("1234");
		success.confirmDialog.findViewById(R.id.confirm_fbtn).performClick();
		// "1234" is refused, and the dialog stays open for another try.
		assertEquals("你的手机号码格式不正确！", ShadowToast.getTextOfLatestToast());
		success.phoneEdit.setText("13912345678");
		success.confirmDialog.findViewById(R.id.confirm_fbtn).performClick();
		// The title changes once the server has taken the number, which is then in both the
		// server's order and the saved address.
		AppDriver.until(() -> "提交成功".equals(success.dialogTitleText.getText().toString()));
		assertEquals("13912345678", field("orders", 0, "Mobile"));
		assertEquals("13912345678", SettingStore.getAddress().getMoblie());
	}

	/** O4: a cancelled share changes nothing; a shared red packet is granted and takes the user home. */
	@Test
	public void sharedOrderGrantsRedPacket() throws Exception {
		ShopFixture.cart("101", 1, 7, "Teapot", 40);
		ShopFixture.address();
		final CodeOrderSucessActivity success = submit(ShopFixture.checkout(ShopFixture.start(ShopFixture.DATA)));
		success.findViewById(R.id.btn_earnlovecoin).performClick();
		assertTrue(WXEntryActivity.isSharing);
		success.shareDialog.findViewById(R.id.wxfriend).performClick();
		// No share result is set, so this share is cancelled: the screen stays open and no packet
		// is granted.
		AppDriver.idleFor(500);
		assertFalse(success.isFinishing());
		assertEquals(0, AppDriver.server.data().getAsJsonArray("redPackets").size());

		FrontiaSocialShare.setNextResult(true);
		success.findViewById(R.id.btn_earnlovecoin).performClick();
		success.shareDialog.findViewById(R.id.wxtext).performClick();
		// A successful share finishes the success screen and starts MainActivity.
		AppDriver.until(() -> success.isFinishing());
		assertEquals(MainActivity.class, AppDriver.follow(success).getClass());
		assertEquals("1", SettingStore.getSettingOrEmpty("redpackage"));
		// The granted packet is worth 10 and belongs to this device's temporary user id.
		assertEquals("10", field("redPackets", 0, "Money"));
		assertEquals(SettingStore.getTemporaryUserId() + "", field("redPackets", 0, "UserID"));
	}
}
