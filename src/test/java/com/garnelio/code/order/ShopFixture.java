/*
 * Test helpers that seed a fake shop server, put lines in the device cart and walk the app from
 * launch to the cart tab and then to the order confirmation screen. start serves the data and
 * returns the main activity that cartTab and checkout click through. pay and text act on the
 * screens those steps return. cart and address write straight to the device's cart and settings
 * stores rather than going through screens.
 */
package com.garnelio.code.order;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnelio.AppDriver;
import com.garnelio.cache.CarDao;
import com.garnelio.code.car.UserCarAdapter;
import com.garnelio.code.car.UserCarEntity;
import com.garnelio.main.App;
import com.garnelio.main.MainActivity;
import com.garnelio.main.R;
import com.garnelio.tools.util.SettingStore;

import org.robolectric.RuntimeEnvironment;

/** Shop data and steps shared by the cart and order job tests: two products with one SKU each. */
public final class ShopFixture {

	/**
	 * The Teapot's SKU 7 costs 45.5 while its SalePrice is 40, so 45.5 appears only once the SKU
	 * price is applied. The Cup's SKU 3 has Quantity 1. The five preferentials are the payment
	 * options, and pay looks them up by PreId, not by position, since the ids skip from 4 to 9.
	 */
	public static final String DATA = "{'config':{'Tel':'4001234567','QQ':'1','QQGroup':'2','Email':'a@b.c','Coin':'10',"
			+ "'ServerIP':'','QingcunVersion':'','choujiangImg':'','choujianContent':'店庆,150,15'},"
			+ "'products':[{'ItemId':101,'Title':'Teapot','SalePrice':40,'OldPrice':50,'MainImg':'','ItemImgs':['t.jpg'],"
			+ "'CId':'a,1','ItemDesc':'','Properties':'','Tags':'','AdvIds':'','Buys':0,'SellNums':'0','Created':'2024-01-01','Views':0},"
			+ "{'ItemId':202,'Title':'Cup','SalePrice':10,'MainImg':''}],"
			+ "'skus':[{'SkuId':7,'ItemId':101,'SukName':'Red','Price':45.5,'Quantity':10},{'SkuId':3,'ItemId':202,'SukName':'Blue','Price':12,'Quantity':1}],"
			+ "'preferentials':[{'PreId':1,'PreName':'货到付款','Content':'满99免运费','Type':1,'Money':0,'LineMoney':99},"
			+ "{'PreId':2,'PreName':'银行转账','Content':'满100减10','Type':3,'Money':10,'LineMoney':100},"
			+ "{'PreId':3,'PreName':'支付宝','Content':'满100减5','Type':3,'Money':5,'LineMoney':100},"
			+ "{'PreId':4,'PreName':'爱心币','Content':'爱心币抵扣','Type':1,'Money':0,'LineMoney':0},"
			+ "{'PreId':9,'PreName':'银联','Content':'满200包邮','Type':1,'Money':0,'LineMoney':200}],"
			+ "'redPacketRules':[{'Type':2,'Money':10,'Days':30,'Reamrk':'分享红包'}],"
			+ "'recommendModules':{'147':[{'Name':'Teapot','Image':'','RecObject':'101'},{'Name':'Cup','Image':'','RecObject':'202'},"
			+ "{'Name':'Vase','Image':'','RecObject':'303'}]}}";

	private ShopFixture() {
	}

	/** A cart line as the product screen stores it, with the price the device last saw. */
	public static void cart(String itemId, int amount, int skuId, String title, double price) {
		// The price is stored exactly as given, so a test can seed a price that the server's cart
		// check later replaces; the fourth argument is always 1 and the trailing strings are
		// empty.
		CarDao.addToCar(RuntimeEnvironment.getApplication(), new UserCarEntity(itemId, amount, skuId, 1, title, price, "", "", ""));
	}

	public static void address() {
		SettingStore.saveAddress(new AddressEntity("河北 石家庄", "一路1号", "张三", "13800000000"));
	}

	/** Serves the data, starts the app from its launcher and returns the tabs once the shop settings are in. */
	public static MainActivity start(String data) throws Exception {
		// checkedPositions is static, so without this the checked lines of a previous test's cart
		// would carry into this launch.
		UserCarAdapter.checkedPositions.clear();
		AppDriver.serve(AppDriver.json(data));
		SettingStore.putSetting("duide", App.versionName);
		Activity welcome = AppDriver.launch();
		// Lets 2100 ms of idle time pass so the welcome screen can start the main activity that
		// follow then picks up.
		AppDriver.idleFor(2100);
		MainActivity main = AppDriver.follow(welcome);
		// Returns only after the choujiangContent setting holds text, which means the config has
		// been fetched and saved.
		AppDriver.until(() -> !SettingStore.getSettingOrEmpty("choujiangContent").isEmpty());
		return main;
	}

	/** The cart tab once the server's check of the cart (Teapot at 45.5) is shown. */
	public static Activity cartTab(MainActivity main) throws Exception {
		// mainLaout3 is the tab button for the cart.
		main.findViewById(R.id.mainLaout3).performClick();
		final Activity cart = AppDriver.currentTab(main);
		// Waiting for ￥45.5 rather than for any row means the server's SKU price has replaced
		// whatever price cart seeded.
		AppDriver.until(() -> AppDriver.text(cart.findViewById(R.id.lv)).contains("￥45.5"));
		return cart;
	}

	/** Checks out all of the cart tab and returns the order screen with its options loaded. */
	public static CodeConfirmOderActivity checkout(MainActivity main) throws Exception {
		// subBt checks out the checked lines, and the order screen is followed from the main
		// activity that started it.
		cartTab(main).findViewById(R.id.subBt).performClick();
		final CodeConfirmOderActivity order = AppDriver.follow(main);
		// The payment options and the red packets arrive in separate answers, so both must be
		// non-null before pay or any assertion on them.
		AppDriver.until(() -> order.preferentials != null && order.redPacks != null);
		return order;
	}

	/** Picks the payment option of this PreId. */
	public static void pay(CodeConfirmOderActivity order, int preId) {
		// Index i of preferentials matches child i of cod_pay_group, which is how a PreId becomes
		// a position; an unknown PreId clicks nothing, and a repeated one would click each match
		// in turn.
		for (int i = 0; i < order.preferentials.size(); i++) {
			if (order.preferentials.get(i).getPreId() == preId) {
				((ViewGroup) order.findViewById(R.id.cod_pay_group)).getChildAt(i).performClick();
			}
		}
	}

	/**
	 * Casts without checking, so an id that is not a TextView throws ClassCastException.
	 */
	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
