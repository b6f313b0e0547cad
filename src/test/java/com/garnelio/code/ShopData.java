/*
 * Builds the JSON a test server answers with, and drives the app to its first screens for the shop
 * tests. data() assembles the base document, and product() renders each product row in it. Tests
 * may edit the returned object before handing it to main() or categories(), which serve it and
 * then launch the app. reset() clears what a test leaves in static state, so each test starts with
 * no server and no signed-in user.
 */
package com.garnelio.code;

import android.app.Activity;

import com.garnelio.AppDriver;
import com.garnelio.main.App;
import com.garnelio.main.MainActivity;
import com.garnelio.main.R;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.user.UserSession;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** Shop test data: two categories (12 clothes, 13 digital) with products of different prices and sales. */
public final class ShopData {

	private ShopData() {
	}

	/**
	 * The four products split 3 to 1 between categories 12 and 13. Only product 1 has two SKUs (30
	 * and 32) and an appraisal. Each call builds a new object, so a test may change it freely.
	 */
	public static JsonObject data() {
		return AppDriver.json("{'config':{'Tel':'4001234567','QQ':'1','QQGroup':'2','Email':'a@b.c','Coin':'10','ServerIP':'127.0.0.1',"
				+ "'QingcunVersion':'','choujiangImg':'','choujianContent':''},"
				+ "'preferentials':[{'PreId':1,'PreName':'满百','Content':'包邮','Type':1,'Money':0,'LineMoney':100}],"
				+ "'users':[{'UserId':1,'Account':'a','UserNick':'小明'},{'UserId':2,'Account':'b','UserNick':'小红'}],"
				+ "'sessions':[{'UserId':1,'Session':'s1'}],"
				+ "'recommendModules':{'274':[{'Name':'服饰|衣','RecObject':'275,12'},{'Name':'数码','RecObject':'276,13'}],"
				+ "'275':[{'Name':'T恤','Image':'{base}i/1.png','Type':18,'RecObject':'1'},{'Name':'夏装','Image':'{base}i/2.png','Type':18,'RecObject':'夏,棉'}],"
				+ "'276':[{'Name':'耳机','Image':'{base}i/3.png','Type':18,'RecObject':'3'}],"
				+ "'64':[{'Name':'T恤','sortOrder':1},{'Name':'耳机','sortOrder':0}]},"
				+ "'products':[" + product(1, "T恤", 12, "夏,棉", 30, 5, "01", 9)
				+ "," + product(2, "衬衫", 12, "夏", 80, 20, "02", 1)
				+ "," + product(3, "耳机", 13, "数码", 120, 7, "03", 4)
				+ "," + product(4, "短裤", 12, "棉", 45, 11, "04", 6) + "],"
				+ "'skus':[{'SkuId':11,'ItemId':1,'SukName':'S码','Price':30,'Quantity':5},{'SkuId':12,'ItemId':1,'SukName':'M码','Price':32,'Quantity':3},"
				+ "{'SkuId':21,'ItemId':2,'SukName':'均码','Price':80,'Quantity':9},{'SkuId':31,'ItemId':3,'SukName':'黑色','Price':120,'Quantity':2},"
				+ "{'SkuId':41,'ItemId':4,'SukName':'均码','Price':45,'Quantity':1}],"
				+ "'appraisals':[{'AppID':1,'ItemID':1,'UserId':2,'Content':'很好穿','Created':'2024-05-01 10:00:00'}]}");
	}

	/** A product of category cid; month mm of 2024 is its creation date. */
	public static String product(int id, String title, int cid, String tags, int price, int buys, String mm, int views) {
		// OldPrice is always price + 20, so product 1 at 30 shows an old price of 50. Buys and
		// SellNums carry the same count, one as a number and one as a string. Odd ids get AdvIds
		// "7" and even ids none; only id 2 has empty Properties. Views sets the order of
		// recommendations: for product 1, product 4 (6 views) comes before product 2 (1 view).
		return "{'ItemId':" + id + ",'Title':'" + title + "','CId':'1," + cid + "','Tags':'" + tags + "','AdvIds':'" + (id % 2 == 1 ? "7" : "")
				+ "','SalePrice':" + price + ",'OldPrice':" + (price + 20) + ",'Buys':" + buys + ",'SellNums':'" + buys
				+ "','MainImg':'{base}i/" + id + ".png','ItemImgs':['{base}i/" + id + "a.png','{base}i/" + id + "b.png'],"
				+ "'ItemDesc':'<p>" + title + "的介绍</p>','Properties':'" + (id == 2 ? "" : "<b>材质</b> 纯棉") + "',"
				+ "'Created':'2024-" + mm + "-01 00:00:00','Views':" + views + "}";
	}

	/** The README's example data (stubs/server/data.json). */
	public static JsonObject example() throws Exception {
		// The path is relative, so the test must run from the directory that holds stubs.
		return JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
	}

	/** After a test: the server stopped, and no user left in the app's static session for the next test. */
	public static void reset() {
		AppDriver.stop();
		UserSession.getInstance().clearUser();
	}

	/** The titles of a product list, in order. */
	public static List<String> titles(List<CodeGoodsListEntiy> goods) {
		List<String> r = new ArrayList<String>();
		for (CodeGoodsListEntiy g : goods) {
			r.add(g.getTitle());
		}
		return r;
	}

	/** The app from its launcher to the tabs, with the given data served. */
	public static MainActivity main(JsonObject data) throws Exception {
		// The data is served before the launch, so the app's first requests already find it.
		AppDriver.serve(data);
		// Written before the launch, so the value is in place when the app starts.
		SettingStore.putSetting("duide", App.versionName);
		Activity welcome = AppDriver.launch();
		// Lets 2100 ms of app time pass, then returns the activity the launcher started; follow
		// needs that activity to have been started by then.
		AppDriver.idleFor(2100);
		return AppDriver.follow(welcome);
	}

	/** The Categories tab (MainActivity's tab 1), its category tabs built. */
	public static CodeClassActivity categories(JsonObject data) throws Exception {
		MainActivity main = main(data);
		// Tab 1 opens by a click on its view, and currentTab then returns the activity shown in
		// it.
		main.findViewById(R.id.mainLaout1).performClick();
		final CodeClassActivity c = AppDriver.currentTab(main);
		// The category tabs come from the server, so the wait ends only once both of data()'s two
		// categories have a pull view. With data holding another count, the condition is never
		// met.
		AppDriver.until(() -> c.pullViews.size() == 2);
		return c;
	}
}
