/*
 * Robolectric tests of CodeMainActivity's shop screens. Each test serves ShopData's JSON through
 * AppDriver's local server, starts the activity by component name and polls with AppDriver.until
 * until the screen reflects the served data. tearDown resets ShopData after each test so one
 * test's changes to the data do not carry over. The first test checks the saved offer, the floor
 * images and keyword search; the second swaps the product list between empty and full to drive the
 * new-goods pull-to-refresh.
 */
package com.garnelio.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.garnelio.AppDriver;
import com.garnelio.code.search.CodeSearchActivity;
import com.garnelio.main.App;
import com.garnelio.main.R;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.weight.PullToRefreshView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CodeMainJobsTest {

	@After
	public void tearDown() {
		ShopData.reset();
	}

	/**
	 * Reads the tag of the view kept in the named private field of shop; the assertions compare it
	 * with image URLs, so null means that image is not bound yet.
	 */
	static Object tag(CodeShopListLayout shop, String image) {
		return ((View) ReflectionHelpers.getField(shop, image)).getTag();
	}

	/** The older shop page, opened by a server link: offers saved, shop floors loaded, keyword search. */
	@Test
	public void shopPageLoadsItsFloorsAndTabsAndSearches() throws Exception {
		JsonObject data = ShopData.data();
		// Three entries under module 53; their '{base}' image prefix is expected to become the
		// server's baseUrl, as the check on newImage1 shows.
		data.getAsJsonObject("recommendModules").add("53", AppDriver.array("[{'Name':'新1','Image':'{base}n/1.png','Type':18,'RecObject':'1'},"
				+ "{'Name':'新2','Image':'{base}n/2.png','Type':18,'RecObject':'2'},{'Name':'新3','Image':'{base}n/3.png','Type':18,'RecObject':'3'}]"));
		AppDriver.serve(data);
		// as IndexActivity.openAppLink starts the activity a link names
		final CodeMainActivity m = AppDriver.start(new Intent().setComponent(new ComponentName(App.packageName, CodeMainActivity.class.getName())));
		final CodeShopListLayout shop = ReflectionHelpers.getField(m, "shopListLayout");
		// Waits for two things: the offer text stored in SettingStore and the tag of the third of
		// the three new images.
		AppDriver.until(() -> "满百 包邮\n".equals(SettingStore.getPreferential())
				&& tag(shop, "newImage3") != null);
		assertEquals(AppDriver.server.baseUrl() + "n/1.png", tag(shop, "newImage1"));

		((EditText) m.findViewById(R.id.edtxt_search)).setText("耳");
		m.findViewById(R.id.btn_search).performClick();
		// The search click starts CodeSearchActivity with the keyword under the extra
		// searchContent; getNextStartedActivity returns that intent and consumes it.
		Intent search = shadowOf(m).getNextStartedActivity();
		assertEquals(CodeSearchActivity.class.getName(), search.getComponent().getClassName());
		assertEquals("耳", search.getStringExtra("searchContent"));
	}

	/** The new-goods page of the same screen: a pull on its header that finds no goods ends; once there are goods it loads page 1. */
	@Test
	public void newGoodsPullLoadsTheFirstPage() throws Exception {
		JsonObject data = ShopData.data();
		// Keeps the real products and serves an empty array first, so the first pull finds no
		// goods.
		JsonArray products = data.remove("products").getAsJsonArray();
		data.add("products", new JsonArray());
		AppDriver.serve(data);
		CodeMainActivity m = AppDriver.start(new Intent().setComponent(new ComponentName(App.packageName, CodeMainActivity.class.getName())));
		final NewProductLayout page = ReflectionHelpers.getField(m, "homePage");
		final PullToRefreshView pull = ReflectionHelpers.getField(page, "gridPullView");
		pull.startHeaderRefresh();
		// After 600 ms the empty pull is still refreshing; the test then waits for it to end by
		// itself.
		AppDriver.idleFor(600);
		assertTrue(pull.refreshing);
		AppDriver.until(() -> !pull.refreshing);

		// The data is shared with the server's thread, so it is changed under its lock.
		synchronized (AppDriver.server.data()) {
			AppDriver.server.data().add("products", products);
		}
		pull.startHeaderRefresh();
		// The test expects the restored products to give four goods on page 1.
		AppDriver.until(() -> page.gridAdapter.getCount() == 4);
	}
}
