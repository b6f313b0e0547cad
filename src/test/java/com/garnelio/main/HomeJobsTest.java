/*
 * Drives the home tab end to end under Robolectric. Each test serves a JSON data set through
 * AppDriver, launches the app past the welcome page and waits until the home page has bound its
 * products. The data is built from StartTest.CONFIG plus the PRODUCTS and MODULES fragments here,
 * and '{base}' entries resolve against the server's base URL, as the web-page test shows. Tests
 * then tap views, pull to refresh, stop and restart the server or add red packets, and check the
 * started intents, toasts, dialogs and stored settings.
 */
package com.garnelio.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.garnelio.AppDriver;
import com.garnelio.code.CodeClassActivity;
import com.garnelio.code.detail.ProDetailActivity;
import com.garnelio.code.search.CodeSearchActivity;
import com.garnelio.main.web.WebActivity;
import com.garnelio.setting.UserLoginRegisterActivity;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.user.UserSession;
import com.garnelio.weight.RedPackDialog;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

	/**
	 * Single-quoted member list that openHome splices between commas, so it must keep no leading
	 * or trailing comma. The prices and sale counts come back in the home texts checked below:
	 * SalePrice 99 shows as "99.0", OldPrice 150 as "150元" and SellNums '12' as "销量：12".
	 */
	static final String PRODUCTS = "'products':[{'ItemId':1,'Title':'Silk robe','SalePrice':99,'OldPrice':150,'SellNums':'12','MainImg':'{base}files/1.png','ItemImgs':['{base}files/1.png'],'CId':'a,5'},"
			+ "{'ItemId':2,'Title':'Candle','SalePrice':19.5,'OldPrice':30,'SellNums':'3','MainImg':'{base}files/2.png','ItemImgs':['{base}files/2.png'],'CId':'a,5'}]";
	/**
	 * Records grouped by module key. The four '119' records, in order, back firstNewImage1 to
	 * firstNewImage4 in the tests below. A Type 18 record with a product id in RecObject ('2')
	 * opens that product, one with tags ('silk,robe') opens a search, and a Type 21 record opens
	 * its RecObject as a web page. The '64' names ('robe', 'candle') are what the category tab
	 * later shows.
	 */
	static final String MODULES = "'recommendModules':{'60':[{'RecId':1,'Type':18,'RecObject':'1','Name':'b1','Image':'{base}files/b1.png'},"
			+ "{'RecId':2,'Type':21,'RecObject':'{base}b2.html','Name':'b2','Image':'{base}files/b2.png'}],"
			+ "'119':[{'RecId':3,'Type':18,'RecObject':'2','Name':'Candles','Image':'{base}files/t1.png'},"
			+ "{'RecId':4,'Type':21,'RecObject':'{base}deals.html','Name':'Week deals','Image':'{base}files/t2.png'},"
			+ "{'RecId':5,'Type':18,'RecObject':'silk,robe','Name':'Silk','Image':'{base}files/t3.png'},"
			+ "{'RecId':6,'Type':21,'RecObject':'{base}sign.html?islogin=1','Name':'签到','Image':'{base}files/t4.png'}],"
			+ "'236':[{'RecId':7,'Name':'Top picks','Image':'{base}files/h.png'},{'RecId':8,'Name':'Anna','Image':'{base}files/a.png'},"
			+ "{'RecId':13,'Type':18,'RecObject':'1','Name':'robe','Image':'{base}files/5a.png'},{'RecId':14,'Type':18,'RecObject':'2','Name':'candle','Image':'{base}files/5b.png'}],"
			+ "'237':[{'RecId':9,'Name':'For two','Image':'{base}files/s.png'}],'238':[{'RecId':10,'Name':'Gifts','Image':'{base}files/g.png'}],"
			+ "'122':[{'GoodsId':1},{'GoodsId':2}],'64':[{'RecId':11,'Name':'robe'},{'RecId':12,'Name':'candle','sortOrder':1}]}";

	/**
	 * Set by openHome; tests follow the activities the tabs start from it.
	 */
	MainActivity main;

	@After
	public void tearDown() {
		AppDriver.stop();
	}

	/**
	 * The data argument is appended right after MODULES, so it must be empty or begin with a
	 * comma, as in ",'redPackets':[...]".
	 */
	IndexActivity openHome(String data) throws Exception {
		AppDriver.serve(AppDriver.json("{" + StartTest.CONFIG + "," + PRODUCTS + "," + MODULES + data + "}"));
		// With "duide" already at this version, launch goes to the welcome page rather than
		// DuideActivity (see StartTest).
		SettingStore.putSetting("duide", App.versionName);
		Activity welcome = AppDriver.launch();
		AppDriver.idleFor(2100);
		// The 2100 ms idle lets the welcome page start MainActivity before follow picks it up.
		main = AppDriver.follow(welcome);
		final IndexActivity home = AppDriver.currentTab(main);
		// Returns only once the second product's title is bound, which means the product request
		// has been answered and drawn.
		AppDriver.until(() -> home.itemTitle2.getText().length() > 0);
		return home;
	}

	@Test
	public void homeShowsModulesAndProductsAndPullingReloads() throws Exception {
		final IndexActivity home = openHome("");
		List<String> texts = AppDriver.texts(home.findViewById(R.id.xscrollview));
		// Texts in view order: module names first, then each product's title, sale price, old
		// price and sale count. Not every module record renders a name, so only some names appear.
		assertEquals("[Top picks, 更多, Anna, For two, Gifts, Silk robe, 99.0, 150元, 销量：12, Candle, 19.5, 30元, 销量：3]", texts.toString());

		// The server's JSON is shared with its request threads, so it is changed only under its
		// own lock.
		JsonObject data = AppDriver.server.data();
		synchronized (data) {
			data.getAsJsonArray("products").get(0).getAsJsonObject().addProperty("Title", "Silk robe XL");
		}
		View pull = home.findViewById(R.id.homepagepv);
		// The drag starts at y=50, moves in 5 px steps to 650 with event times rising by the same
		// amounts, and ends there. This is a pull long enough for the view to start a header
		// refresh.
		long down = SystemClock.uptimeMillis();
		pull.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 50, 0));
		for (int y = 55; y <= 650; y += 5) {
			pull.dispatchTouchEvent(MotionEvent.obtain(down, down + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		pull.dispatchTouchEvent(MotionEvent.obtain(down, down + 700, MotionEvent.ACTION_UP, 100, 650, 0));
		// The refresh fetched the changed title and bound it to the first product slot.
		AppDriver.until(() -> "Silk robe XL".equals(home.itemTitle1.getText().toString()));
	}

	@Test
	public void homeShowsTheErrorPageWhenTheServerIsDownAndReloads() throws Exception {
		final IndexActivity home = openHome("");
		// With the server stopped, the refresh request fails. The home then shows the error layout
		// and hides the refresh view.
		AppDriver.stop();
		home.onHeaderRefresh(home.homePageRefreshView);
		AppDriver.until(() -> home.networkErrorLayout.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, home.homePageRefreshView.getVisibility());

		// A reload needs only products and modules, so CONFIG is left out here.
		AppDriver.serve(AppDriver.json("{" + PRODUCTS + "," + MODULES + "}"));
		home.reloadButton.performClick();
		AppDriver.until(() -> home.networkErrorLayout.getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, home.homePageRefreshView.getVisibility());
	}

	@Test
	public void tilesOpenTheProductAndTheWebPage() throws Exception {
		IndexActivity home = openHome("");
		// Three different tiles each point at product 2 (RecObject '2'), so each started
		// ProDetailActivity carries Cid "2". follow(main) takes the most recent start each time.
		home.firstNewImage1.performClick();
		ProDetailActivity product = AppDriver.follow(main);
		assertEquals("2", product.getIntent().getStringExtra("Cid"));
		home.itemLayout2.performClick();
		assertEquals("2", AppDriver.follow(main).getIntent().getStringExtra("Cid"));
		home.modelFiveImage2.performClick();
		assertEquals("2", AppDriver.follow(main).getIntent().getStringExtra("Cid"));

		home.firstNewImage2.performClick();
		WebActivity web = AppDriver.follow(main);
		assertEquals("Week deals", ((TextView) web.findViewById(R.id.module_title_text_view)).getText().toString());
		assertEquals(AppDriver.server.baseUrl() + "deals.html", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
		// Polls rather than asserts because the server's data changes on its own request threads
		// after the tap.
		AppDriver.until(() -> StartTest.serverHas("Adv-4"));
	}

	@Test
	public void tagTileSearchesAndALoginPageAsksAGuestToLogIn() throws Exception {
		// With no user, the islogin=1 tile below takes the guest path.
		UserSession.getInstance().clearUser();
		IndexActivity home = openHome("");
		home.firstNewImage3.performClick();
		// The tag tile passes RecObject as searchContent and the tile's Name as title.
		Intent search = shadowOf(main).getNextStartedActivity();
		assertEquals(CodeSearchActivity.class.getName(), search.getComponent().getClassName());
		assertEquals("silk,robe", search.getStringExtra("searchContent"));
		assertEquals("Silk", search.getStringExtra("title"));

		home.firstNewImage4.performClick();
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		// The guest path is started from the home activity, not from main. The flag and data
		// extras carry the page, so the login screen can open it afterwards.
		Intent login = shadowOf(home).getNextStartedActivity();
		assertEquals(UserLoginRegisterActivity.class.getName(), login.getComponent().getClassName());
		assertEquals("WebActivity", login.getStringExtra("flag"));
		assertEquals(AppDriver.server.baseUrl() + "sign.html?islogin=1", login.getStringExtra("data"));
	}

	@Test
	public void searchBarOpensTheSearchPanelOfTheCategoryTab() throws Exception {
		IndexActivity home = openHome("");
		home.searchLayout.performClick();
		// The search bar switches the tab host to the category tab rather than starting a new
		// activity.
		assertEquals("huodaofukuang", main.getTabHost().getCurrentTabTag());
		final CodeClassActivity category = AppDriver.currentTab(main);
		AppDriver.idleFor(300);
		assertEquals(0, CodeClassActivity.startFlag);
		// The category page lists the '64' module names, so "candle" appearing there means its
		// request has completed.
		AppDriver.until(() -> AppDriver.texts(category.findViewById(android.R.id.content)).contains("candle"));
	}

	@Test
	public void moreRedPacketsThanStoredShowTheDotAndTheDialog() throws Exception {
		// Packets count for this device only when UserID is '-' plus this temporary id. Of the
		// five served, only R1 and R2 also have Stutas 1 and an overdue time still ahead. R3 has
		// status 2, R4 has expired and R5 belongs to another id, so the count becomes 2.
		SettingStore.setTemporaryUserId("2612150001");
		SettingStore.putSetting("Ident", "A0123456789abcdef01234567");
		// A stored count of 1 is less than the 2 the server yields, which is what shows the dot
		// and the dialog.
		SettingStore.putSetting("redpackage", "1");
		String packets = ",'redPackets':[" + packet("R1", "-2612150001", 1, "2099-01-01 00:00:00") + "," + packet("R2", "-2612150001", 1, "2099-01-01 00:00:00")
				+ "," + packet("R3", "-2612150001", 2, "2099-01-01 00:00:00") + "," + packet("R4", "-2612150001", 1, "2020-01-01 00:00:00")
				+ "," + packet("R5", "-2612150002", 1, "2099-01-01 00:00:00") + "]";
		openHome(packets);
		AppDriver.until(() -> "2".equals(SettingStore.getSetting("redpackage")));
		assertEquals(View.VISIBLE, main.newLetterPoint.getVisibility());
		// The dialog comes up later than the dot, hence the idle before looking for it.
		AppDriver.idleFor(700);
		assertTrue(ShadowDialog.getLatestDialog() instanceof RedPackDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void aNewDeviceFindsTheNewUserPacketTheDialogAnnounces() throws Exception {
		// There are no packets, only a Type 1 rule worth 10. A new device ends with one packet, so
		// the stored count becomes "1", and the list opened from the dialog shows "￥10". 'Reamrk'
		// is the key as the data spells it.
		openHome(",'redPacketRules':[{'Type':1,'Money':10,'Days':30,'Reamrk':'注册红包'}]");
		AppDriver.until(() -> "1".equals(SettingStore.getSetting("redpackage")));
		AppDriver.idleFor(700);
		ShadowDialog.getLatestDialog().findViewById(R.id.widget_redpack_open).performClick();
		final Activity packets = AppDriver.follow(main);
		AppDriver.until(() -> AppDriver.texts(packets.getWindow().getDecorView()).contains("￥10"));
	}

	/**
	 * RedID, Money and ReceiveTime are fixed, so packets differ only by id, owner, 'Stutas' (the
	 * key as spelled) and overdue time.
	 */
	private static String packet(String rid, String owner, int status, String overdue) {
		return "{'RID':'" + rid + "','RedID':1,'Money':10,'UserID':'" + owner + "','Stutas':" + status
				+ ",'ReceiveTime':'2026-01-01 00:00:00','OverdueTime':'" + overdue + "'}";
	}
}
