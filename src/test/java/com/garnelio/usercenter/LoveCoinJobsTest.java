/*
 * Drives the love-coin screens end to end under Robolectric, against the JSON in DATA that
 * AppDriver serves as the app's backend. Each test calls serve() first and usually login() next.
 * It then reaches a screen through meTab() or directly with open(), and checks both what is shown
 * and what the server's collections (rechargeOrders, coins, coinLedger) hold afterwards. The
 * helpers share AppDriver's server and the static UserSession, which is why tearDown stops the one
 * and clears the other. Payments go through pay(), which clicks the pay button and picks a dialog
 * row, and unionPayAnswers(), which runs the UnionPay activity and hands its result back.
 */
package com.garnelio.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.garnelio.AppDriver;
import com.garnelio.main.App;
import com.garnelio.main.MainActivity;
import com.garnelio.main.R;
import com.garnelio.main.web.WebActivity;
import com.garnelio.setting.UserLoginRegisterActivity;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.user.User;
import com.garnelio.user.UserSession;
import com.garnelio.usercenter.pay.PayCenterActivity;
import com.garnelio.usercenter.pay.PhoneCardVoucherActivity;
import com.google.gson.JsonObject;
import com.unionpay.uppay.PayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Love coins: centre, offer walls, recharge, phone card, result, history, exchanges, red packets (M1-M9). */
@RunWith(RobolectricTestRunner.class)
public class LoveCoinJobsTest {

	/**
	 * User 1 owns 1500 coins, three ledger rows over two days and two consumptions; user 2 has
	 * none of these, which the empty-state tests rely on. Module 78 holds two recommendation
	 * groups: Mug and Scarf, then Lamp. R1 to R3 belong to UserID -2405010001, the negation of the
	 * temporary id m9 sets, and R4 to another id, so only three packets are listed. R2 has Stutas
	 * 2, and R3's overdue time has already passed.
	 */
	static final String DATA = "{'config':{'Tel':'4001234567','QQ':'1','QQGroup':'2','Email':'a@b.c','Coin':'10',"
			+ "'ServerIP':'127.0.0.1','QingcunVersion':'','choujiangImg':'','choujianContent':''},"
			+ "'users':[{'UserId':1,'Account':'amy','UserNick':'Amy'},{'UserId':2,'Account':'bob','UserNick':'Bob'}],"
			+ "'sessions':[{'UserId':1,'Session':'s1'},{'UserId':2,'Session':'s2'}],"
			+ "'coins':[{'UserID':1,'LoveCoin':1500,'PayCoin':0}],"
			+ "'recommendModules':{'78':[{'RecId':1,'Type':18,'RecObject':["
			+ "{'ItemId':'11','Title':'Mug','SalePrice':5,'MainImg':'','SellNums':'3'},"
			+ "{'ItemId':'12','Title':'Scarf','SalePrice':8,'MainImg':'','SellNums':'1'}]},"
			+ "{'RecId':2,'Type':18,'RecObject':[{'ItemId':'13','Title':'Lamp','SalePrice':20,'MainImg':'','SellNums':'7'}]}]},"
			+ "'coinLedger':[{'UserID':1,'Coin':1000,'Remark':'充值','Created':'2024-05-01 09:30:00'},"
			+ "{'UserID':1,'Coin':-200,'Remark':'视频','Created':'2024-05-02 10:15:00'},"
			+ "{'UserID':1,'Coin':700,'Remark':'摇一摇','Created':'2024-05-02 18:45:00'}],"
			+ "'consumptions':[{'serialNo':1,'UserID':1,'Monetary':-5,'Created':'2024-05-03 12:00:00',"
			+ "'ConObject':[{'ItemId':'11','Title':'Mug','MainImg':''}]},"
			+ "{'serialNo':2,'UserID':1,'Monetary':-8,'Created':'2024-05-04 08:05:00',"
			+ "'ConObject':[{'ItemId':'12','Title':'Scarf','MainImg':''}]}],"
			+ "'redPackets':[{'RID':'R1','RedID':1,'Money':10,'ReceiveTime':'2024-05-01 10:00:00','OverdueTime':'2099-06-30 00:00:00',"
			+ "'UserID':-2405010001,'Stutas':1},{'RID':'R2','RedID':2,'Money':5,'ReceiveTime':'2024-04-01 10:00:00',"
			+ "'OverdueTime':'2099-04-30 00:00:00','UserID':-2405010001,'Stutas':2},{'RID':'R3','RedID':2,'Money':8,"
			+ "'ReceiveTime':'2024-03-01 10:00:00','OverdueTime':'2024-03-31 00:00:00','UserID':-2405010001,'Stutas':1},"
			+ "{'RID':'R4','RedID':1,'Money':99,'ReceiveTime':'2024-03-01 10:00:00','OverdueTime':'2099-03-31 00:00:00','UserID':-7,'Stutas':1}]}";

	@After
	public void tearDown() {
		AppDriver.stop();
		// The session is static: leave no user behind for other tests.
		UserSession.getInstance().clearUser();
	}

	static void login(int id) {
		// The session is "s" plus the id, matching the sessions in DATA, so login(1) and login(2)
		// act with the seeded sessions s1 and s2; the nick is Amy whatever the id.
		UserSession.getInstance().saveUser(new User(id, "u" + id, "", "Amy", "", "", 1, 0, "", "s" + id));
	}

	static JsonObject serve() throws Exception {
		// Every test calls this first; tests then read server-side changes through
		// AppDriver.server.data() or row().
		return AppDriver.serve(AppDriver.json(DATA)).data();
	}

	/** The Me tab, reached from the launcher. */
	static UserCenterMainActivity meTab() throws Exception {
		// Writes the current versionName under "duide" before launching, as MeTab.serve does for
		// its tests.
		SettingStore.putSetting("duide", App.versionName);
		Activity welcome = AppDriver.launch();
		// Lets 2.1 seconds of scheduled time pass so the welcome screen starts MainActivity, which
		// follow() picks up; the Me tab is the mainLaout4 tab.
		AppDriver.idleFor(2100);
		MainActivity main = AppDriver.follow(welcome);
		main.findViewById(R.id.mainLaout4).performClick();
		return AppDriver.currentTab(main);
	}

	static <T extends Activity> T open(Class<T> screen) throws Exception {
		// A bare intent with no extras, for tests that do not need the path through the Me tab.
		return AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static Class<?> next(Activity a) throws Exception {
		// Takes the next started intent off the shadow's queue, so a second call sees the one
		// after it; null means nothing was started, which m2 relies on.
		Intent i = shadowOf(a).getNextStartedActivity();
		return i == null ? null : Class.forName(i.getComponent().getClassName());
	}

	static JsonObject row(String coll, int i) {
		// Throws if the collection is absent or shorter than i, so callers first wait for the row
		// with AppDriver.until.
		return AppDriver.server.data().getAsJsonArray(coll).get(i).getAsJsonObject();
	}

	/** Pays with the chosen channel of the recharge dialog (0 Alipay, 1 UnionPay, 2 phone card). */
	static void pay(LoveCoinRechargeActivity recharge, int channel) {
		// The amount must already be chosen by clicking an amount image, or the screen's
		// preselected amount is charged (m5). With no user, this click opens login and no dialog
		// appears, as the guest test shows.
		recharge.findViewById(R.id.btn_lovecoin_recharge_pay).performClick();
		// Rows 0, 1 and 2 store PayFrom 3, 9 and 7 on the order, which m3 and m4 check.
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(channel);
	}

	/** Runs the UnionPay stand-in the recharge screen started and hands its answer back. */
	static void unionPayAnswers(final LoveCoinRechargeActivity recharge) throws Exception {
		// A one-element array, because the lambda can only capture effectively final locals yet
		// must hand the found intent out.
		final IntentForResult[] found = new IntentForResult[1];
		// Polls the queue of for-result starts and drops any other intent taken along the way; it
		// stops once a PayActivity intent has been seen.
		AppDriver.until(() -> {
			IntentForResult next = shadowOf(recharge).getNextStartedActivityForResult();
			if (next != null && next.intent.getComponent() != null
					&& next.intent.getComponent().getClassName().equals(com.unionpay.uppay.PayActivity.class.getName())) {
				found[0] = next;
			}
			return found[0] != null;
		});
		IntentForResult started = found[0];
		// The same start is also queued as a plain started activity. Taking it here keeps later
		// next() or follow() calls from seeing PayActivity instead of the screen opened
		// afterwards.
		shadowOf(recharge).getNextStartedActivity();
		// Its result depends on PayActivity.setNextResult; with nothing set, as in m3, the answer
		// is a cancel.
		Activity sdk = AppDriver.start(started.intent);
		// Delivers the result code and intent to the recharge screen as onActivityResult; the
		// toast or the PayCenterActivity start the tests check follows from this.
		shadowOf(recharge).receiveResult(started.intent, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
	}

	@Test
	public void m1CoinCentreShowsBalanceAndExchangeGoods() throws Exception {
		serve();
		login(1);
		meTab().findViewById(R.id.lay_usercenter_lovecoin).performClick();
		final LoveCoinActivity centre = AppDriver.follow(MainActivity.instance);
		// Waits on the last values filled in: Scarf in the second goods slot, and the record
		// button, which becomes visible once loading ends. The first group of module 78 has only
		// two items, so the third slot stays hidden.
		AppDriver.until(() -> text(centre, R.id.txt_lovecoin_pro2).equals("Scarf")
				&& centre.findViewById(R.id.btn_record).getVisibility() == View.VISIBLE);
		assertEquals("1500", text(centre, R.id.txt_mymoney_num));
		assertEquals("Mug", text(centre, R.id.txt_lovecoin_pro1));
		assertEquals(View.GONE, centre.findViewById(R.id.img_lovecoin_pro3).getVisibility());
		assertEquals(View.VISIBLE, centre.findViewById(R.id.btn_record).getVisibility());
		// The second slot is Scarf, whose ItemId 12 is passed as the Cid extra.
		centre.findViewById(R.id.img_lovecoin_pro2).performClick();
		assertEquals("12", shadowOf(centre).getNextStartedActivity().getStringExtra("Cid"));
	}

	@Test
	public void m2EarnScreenOpensTheOfferWallsForUsers() throws Exception {
		serve();
		login(1);
		LoveCoinActivity centre = open(LoveCoinActivity.class);
		centre.findViewById(R.id.btn_exp).performClick();
		LoveCoinExperienceActivity earn = AppDriver.follow(centre);
		assertTrue(AppDriver.texts(earn.getWindow().getDecorView()).contains("积分墙一：完成任务赚爱心币"));
		// Neither offer-wall row starts an activity here, which next() returning null confirms.
		earn.findViewById(R.id.rlayout_dianle).performClick();
		earn.findViewById(R.id.rlayout_youmi).performClick();
		assertNull(next(earn));
		earn.findViewById(R.id.backlayout).performClick();
		assertTrue(earn.isFinishing());
	}

	@Test
	public void guestsAreSentToLoginToEarnOrRecharge() throws Exception {
		serve();
		// Clears any user so that both the earn button and the pay button take the guest path.
		UserSession.getInstance().clearUser();
		LoveCoinActivity centre = open(LoveCoinActivity.class);
		centre.findViewById(R.id.btn_exp).performClick();
		assertEquals(UserLoginRegisterActivity.class, next(centre));
		LoveCoinRechargeActivity recharge = open(LoveCoinRechargeActivity.class);
		recharge.findViewById(R.id.btn_lovecoin_recharge_pay).performClick();
		assertEquals(UserLoginRegisterActivity.class, next(recharge));
		// No payment dialog was opened and no order was ever created, so the server has no
		// rechargeOrders key at all.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(AppDriver.server.data().has("rechargeOrders"));
	}

	@Test
	public void m3RechargeOrdersStayUnpaidThroughThePaymentStandIns() throws Exception {
		serve();
		login(1);
		// On the Me tab, the mylovecoin row opens the recharge screen directly.
		meTab().findViewById(R.id.lay_usercenter_mylovecoin).performClick();
		final LoveCoinRechargeActivity recharge = AppDriver.follow(MainActivity.instance);
		AppDriver.until(() -> text(recharge, R.id.txt_mymoney_num).equals("1500"));
		// Picks 50, which the first order row then records as RechargeMoney 50.
		recharge.findViewById(R.id.img_lovecoin_recharge_50).performClick();
		pay(recharge, 1);
		unionPayAnswers(recharge);
		// The UnionPay cancel shows a toast and starts nothing; the order row keeps PayStatus 1.
		assertEquals("你已取消了本次订单的支付!", ShadowToast.getTextOfLatestToast());
		assertNull(next(recharge));
		assertEquals(50, row("rechargeOrders", 0).get("RechargeMoney").getAsInt());
		assertEquals(9, row("rechargeOrders", 0).get("PayFrom").getAsInt());
		assertEquals(1, row("rechargeOrders", 0).get("PayStatus").getAsInt());
		// Alipay: the stand-in answers that the user cancelled.
		pay(recharge, 0);
		// Alipay first creates a second order row at index 1 and then reports the cancel. Waiting
		// for both keeps the assertions from reading a missing row.
		AppDriver.until(() -> AppDriver.server.data().getAsJsonArray("rechargeOrders").size() == 2);
		AppDriver.until(() -> "用户中途取消".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(3, row("rechargeOrders", 1).get("PayFrom").getAsInt());
		// Neither cancelled order touched the balance, which is still 1500.
		assertEquals(1500, row("coins", 0).get("LoveCoin").getAsInt());
	}

	@Test
	public void m4PhoneCardRechargeIsPolledUntilPaid() throws Exception {
		serve();
		login(1);
		final LoveCoinRechargeActivity recharge = open(LoveCoinRechargeActivity.class);
		AppDriver.until(() -> text(recharge, R.id.txt_mymoney_num).equals("1500"));
		// Picks 30, which the card screen shows as 3000 coins, that is 100 coins per unit.
		recharge.findViewById(R.id.img_lovecoin_recharge_30).performClick();
		pay(recharge, 2);
		PhoneCardVoucherActivity card = AppDriver.follow(recharge);
		assertEquals("3000 爱心币", text(card, R.id.accentChargeMoney));
		// Choosing chinaUnicomId is stored on the order as CardType 1.
		card.findViewById(R.id.chinaUnicomId).performClick();
		card.findViewById(R.id.phoneCardNextBt).performClick();
		final Activity input = AppDriver.follow(card);
		((TextView) input.findViewById(R.id.phoneCardSerialNumber)).setText("1234567890");
		((TextView) input.findViewById(R.id.phoneCardPassword)).setText("123456789");
		// A 10-digit serial is rejected with a toast. The 15-digit serial set below passes with
		// the same 9-digit password.
		input.findViewById(R.id.phoneCardNextBt).performClick();
		assertEquals("请输入正确的序列号和充值卡密码", ShadowToast.getTextOfLatestToast());
		((TextView) input.findViewById(R.id.phoneCardSerialNumber)).setText("123456789012345");
		input.findViewById(R.id.phoneCardNextBt).performClick();
		AppDriver.until(() -> AppDriver.server.data().has("rechargeOrders"));
		JsonObject order = row("rechargeOrders", 0);
		assertEquals(7, order.get("PayFrom").getAsInt());
		assertEquals(1, order.get("CardType").getAsInt());
		assertEquals(30, order.get("CardAmount").getAsInt());
		// Seven seconds of polling pass with the order unpaid, and the input screen starts
		// nothing.
		AppDriver.idleFor(7000);
		assertNull(next(input));
		// Calls the server's notify endpoint with status=2 for this OrderNo, marking it paid; the
		// screen's polling then opens PayCenterActivity.
		new java.net.URL(ApiClient.serverUrl + "pay/notify_url.aspx?status=2&orderNo=" + order.get("OrderNo").getAsString())
				.openStream().close();
		AppDriver.until(() -> shadowOf(input).peekNextStartedActivity() != null);
		PayCenterActivity result = AppDriver.follow(input);
		// The balance is 1500 + 3000 = 4500, and the credit is appended as ledger row 3, after the
		// three seeded rows.
		assertEquals("本次充值：3000爱心币", text(result, R.id.txt_pay_money));
		assertEquals("账户余额：4500爱心币", text(result, R.id.txt_pay_user_balance));
		assertEquals(4500, row("coins", 0).get("LoveCoin").getAsInt());
		assertEquals(3000, row("coinLedger", 3).get("Coin").getAsInt());
	}

	@Test
	public void m4FailedPhoneCardRechargeShowsTheFailureScreen() throws Exception {
		serve();
		login(1);
		final LoveCoinRechargeActivity recharge = open(LoveCoinRechargeActivity.class);
		AppDriver.until(() -> text(recharge, R.id.txt_mymoney_num).equals("1500"));
		recharge.findViewById(R.id.img_lovecoin_recharge_30).performClick();
		pay(recharge, 2);
		PhoneCardVoucherActivity card = AppDriver.follow(recharge);
		card.findViewById(R.id.chinaUnicomId).performClick();
		card.findViewById(R.id.phoneCardNextBt).performClick();
		final Activity input = AppDriver.follow(card);
		((TextView) input.findViewById(R.id.phoneCardSerialNumber)).setText("123456789012345");
		((TextView) input.findViewById(R.id.phoneCardPassword)).setText("123456789");
		input.findViewById(R.id.phoneCardNextBt).performClick();
		// Checking for exactly one order makes sure the notify call below targets that order.
		AppDriver.until(() -> AppDriver.server.data().has("rechargeOrders")
				&& AppDriver.server.data().getAsJsonArray("rechargeOrders").size() == 1);
		// status=3 reports the card as failed: the result screen shows its fail layout and the
		// balance stays 1500.
		new java.net.URL(ApiClient.serverUrl + "pay/notify_url.aspx?status=3&orderNo=" + row("rechargeOrders", 0).get("OrderNo").getAsString())
				.openStream().close();
		AppDriver.until(() -> shadowOf(input).peekNextStartedActivity() != null);
		PayCenterActivity result = AppDriver.follow(input);
		assertEquals(View.VISIBLE, result.findViewById(R.id.layout_fail).getVisibility());
		assertEquals(1500, row("coins", 0).get("LoveCoin").getAsInt());
	}

	@Test
	public void m5ResultScreenShowsPaidAndFailedRecharges() throws Exception {
		serve();
		login(1);
		final LoveCoinRechargeActivity recharge = open(LoveCoinRechargeActivity.class);
		AppDriver.until(() -> text(recharge, R.id.txt_mymoney_num).equals("1500"));
		// No amount is clicked, so the preselected amount is charged. It shows as 2000 coins, and
		// 1500 + 2000 = 3500.
		PayActivity.setNextResult("success");
		pay(recharge, 1);
		unionPayAnswers(recharge);
		PayCenterActivity paid = AppDriver.follow(recharge);
		assertEquals("本次充值：2000爱心币", text(paid, R.id.txt_pay_money));
		assertEquals("账户余额：3500爱心币", text(paid, R.id.txt_pay_user_balance));
		// The consume button opens the exchange centre and also closes the result screen.
		paid.findViewById(R.id.btn_consume).performClick();
		assertEquals(ConvertCenterActivity.class, next(paid));
		assertTrue(paid.isFinishing());
		// The next UnionPay answer is a failure: the fail layout replaces the success one, and
		// btn_again simply closes the screen.
		PayActivity.setNextResult("fail");
		pay(recharge, 1);
		unionPayAnswers(recharge);
		PayCenterActivity failed = AppDriver.follow(recharge);
		assertEquals(View.VISIBLE, failed.findViewById(R.id.layout_fail).getVisibility());
		assertEquals(View.GONE, failed.findViewById(R.id.layout_success).getVisibility());
		failed.findViewById(R.id.btn_again).performClick();
		assertTrue(failed.isFinishing());
	}

	@Test
	public void m6CoinHistoryIsGroupedByDay() throws Exception {
		serve();
		login(1);
		final LoveCoinActivity centre = open(LoveCoinActivity.class);
		// recordButton turns visible once the centre has loaded, the same signal m1 waits on.
		AppDriver.until(() -> centre.recordButton.getVisibility() == View.VISIBLE);
		centre.recordButton.performClick();
		final CoinRecordActivity record = AppDriver.follow(centre);
		// Three ledger rows fall on two days, hence two groups.
		AppDriver.until(() -> record.recordAdapter.getGroupCount() == 2);
		// Lets the list lay out its rows before the text is read.
		AppDriver.idle();
		// Days come newest first, and inside a day rows come newest first too (18:45 before
		// 10:15). Each row is Remark:signed Coin, then the time alone.
		assertEquals("[返回, 1500, 下拉刷新, 2024-05-02, 摇一摇:+700, 18:45, 视频:-200, 10:15, 2024-05-01, 充值:+1000, 09:30]",
				AppDriver.text(record.getWindow().getDecorView()));
	}

	@Test
	public void m6NoHistoryOffersToEarnCoins() throws Exception {
		serve();
		login(2);
		final CoinRecordActivity record = open(CoinRecordActivity.class);
		// Bob has no ledger rows, so the empty layout with earnCoinButton shows and the refresh
		// list is hidden; the button opens the coin centre.
		AppDriver.until(() -> record.earnCoinButton.isShown());
		assertEquals(View.GONE, record.refreshView.getVisibility());
		record.earnCoinButton.performClick();
		assertEquals(LoveCoinActivity.class, next(record));
	}

	@Test
	public void m6LoadingPastTheLastDayKeepsTheHistory() throws Exception {
		serve();
		login(1);
		final CoinRecordActivity record = open(CoinRecordActivity.class);
		AppDriver.until(() -> record.recordAdapter.getGroupCount() == 2);
		AppDriver.idle();
		// The user scrolls to the bottom and stops: the next page, which is empty, is asked for.
		ExpandableListView list = record.recordList;
		// An onScroll at the list's end followed by an idle state is the pair that makes the
		// screen request the next page; pageIndex is then 2.
		AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
		scroll.onScroll(list, list.getFirstVisiblePosition(), list.getChildCount(), list.getCount());
		scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(2, record.pageIndex);
		// Answers arrive in request order, so once the balance asked for next is shown the page is in.
		((TextView) record.findViewById(R.id.txt_mycoin_num)).setText("");
		// Clearing the text first means only this new answer can fill it with 1500.
		record.requestCoinTotal(1);
		AppDriver.until(() -> text(record, R.id.txt_mycoin_num).equals("1500"));
		// The empty second page left the list visible, the empty layout hidden and the two day
		// groups in place.
		assertEquals(View.VISIBLE, record.refreshView.getVisibility());
		assertEquals(View.GONE, record.noRecordLayout.getVisibility());
		assertEquals(2, record.recordAdapter.getGroupCount());
	}

	@Test
	public void m7ExchangeCentreListsGoodsPricedInCoins() throws Exception {
		serve();
		login(1);
		meTab();
		// Started with 1500.0 as the balance argument; the header then shows 1500.
		ConvertCenterActivity.start(MainActivity.instance, 1500.0);
		final ConvertCenterActivity centre = AppDriver.follow(MainActivity.instance);
		// Two rows, Mug and Lamp, one from each group of module 78. Prices 5 and 20 show as 500
		// and 2000 coins, and SellNums shows as the recent-exchange count.
		AppDriver.until(() -> centre.convertAdapter.getCount() == 2);
		AppDriver.idle();
		assertEquals("[返回, 兑换中心, 我的兑换, 1500, Mug, 爱心币:500, 最近兑换：3人, Lamp, 爱心币:2000, 最近兑换：7人]",
				AppDriver.text(centre.getWindow().getDecorView()));
		ListView list = (ListView) centre.findViewById(R.id.lv_convert_center);
		// Row 1 is Lamp, whose ItemId 13 becomes the Cid extra.
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertEquals("13", shadowOf(centre).getNextStartedActivity().getStringExtra("Cid"));
		centre.findViewById(R.id.btn_my_convert).performClick();
		assertEquals(ConvertMyActivity.class, next(centre));
	}

	@Test
	public void m8MyExchangesListNewestFirst() throws Exception {
		serve();
		login(1);
		final ConvertMyActivity mine = open(ConvertMyActivity.class);
		// Waits on both the list and the balance, since each is filled in asynchronously.
		AppDriver.until(() -> mine.listAdapter.getCount() == 2 && text(mine, R.id.txt_mycoin_num).equals("1500"));
		// Scarf's consumption is newer than Mug's, so it comes first; Monetary -8 and -5 show as
		// 800 and 500 coins.
		assertEquals("[返回, 我的兑换, 1500, Scarf, 爱心币:800, 2024-05-04, 08:05, Mug, 爱心币:500, 2024-05-03, 12:00]",
				AppDriver.text(mine.getWindow().getDecorView()));
		// Bob has no consumptions, so the empty layout shows, and its earn button opens
		// LoveCoinExperienceActivity.
		login(2);
		final ConvertMyActivity none = open(ConvertMyActivity.class);
		AppDriver.until(() -> none.coinLayoutEmpty.isShown());
		none.findViewById(R.id.btn_exp).performClick();
		assertEquals(LoveCoinExperienceActivity.class, next(none));
	}

	@Test
	public void m9RedPacketsOfThisDeviceWithTheirState() throws Exception {
		serve();
		// With no user logged in, the packets are looked up by device. The temporary id 2405010001
		// matches rows whose UserID is its negation, so R1 to R3 are shown and R4 is not.
		UserSession.getInstance().clearUser();
		SettingStore.putSetting("Ident", "A1");
		SettingStore.setTemporaryUserId("2405010001");
		meTab().findViewById(R.id.user_redpack).performClick();
		final RedPackActivity packets = AppDriver.follow(MainActivity.instance);
		AppDriver.until(() -> packets.redPacks.size() == 3);
		AppDriver.idle();
		// R1 can be used; R2, with Stutas 2, shows as used. R3 shows as expired because its
		// overdue time has passed, even though its Stutas is 1.
		assertEquals("[红包说明, 下拉刷新, ￥10, 有效时间:2024.05.01-06.30, 立即使用, ￥5, 已使用, 有效时间:2024.04.01-04.30, 已使用, "
				+ "￥8, 已失效, 有效时间:2024.03.01-03.31, 已失效]", AppDriver.text(packets.getWindow().getDecorView()));
		ListView list = (ListView) packets.findViewById(R.id.redListView);
		// The use button on the first row opens RedPackage.aspx under uploadUrl, passed as the url
		// extra.
		list.getChildAt(0).findViewById(R.id.hb_use).performClick();
		assertEquals(ApiClient.uploadUrl + "RedPackage.aspx", shadowOf(packets).getNextStartedActivity().getStringExtra("url"));
		packets.findViewById(R.id.redinstruction).performClick();
		assertEquals(WebActivity.class, next(packets));
	}
}
