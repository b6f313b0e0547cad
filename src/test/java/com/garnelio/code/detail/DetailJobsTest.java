/*
 * Opens the product detail screen and its side screens against a test server that serves
 * ShopData's products. open() starts the screen with a Cid extra and waits for its SKUs and
 * recommendations. Tests then click the tabs, the SKU panel, the cart and buy buttons and the
 * favourite control, and check the views, the local cart store and the server's data. tearDown
 * clears the server and the signed-in user after every test, since favourites depend on who is
 * signed in.
 */
package com.garnelio.code.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.garnelio.AppDriver;
import com.garnelio.cache.CarDao;
import com.garnelio.code.ShopData;
import com.garnelio.code.car.UserCarActivity;
import com.garnelio.code.car.UserCarEntity;
import com.garnelio.main.App;
import com.garnelio.main.R;
import com.garnelio.user.User;
import com.garnelio.user.UserSession;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class DetailJobsTest {

	@After
	public void tearDown() {
		ShopData.reset();
	}

	/** The base data with 12 appraisals of product 1. */
	static JsonObject data() {
		// Appraisals 2 to 12 are added for product 1 on top of the base one, making 12: a first
		// page of 10 and a second page of 2. They are dated 12 to 22 May, after the base appraisal
		// of 1 May.
		JsonObject data = ShopData.data();
		for (int i = 2; i <= 12; i++) {
			data.getAsJsonArray("appraisals").add(AppDriver.json("{'AppID':" + i + ",'ItemID':1,'UserId':1,'Content':'评价" + i
					+ "','Created':'2024-05-" + (10 + i) + " 10:00:00'}"));
		}
		return data;
	}

	/** The detail screen as ProDetailActivity.launch opens it, once its SKUs have been shown. */
	static ProDetailActivity open(String itemId) throws Exception {
		final ProDetailActivity d = AppDriver.start(new Intent(App.getInstance(), ProDetailActivity.class).putExtra("Cid", itemId));
		// The screen loads its parts through separate requests. Waiting for both SKUs and
		// recommendations means every later click finds them in place.
		AppDriver.until(() -> d.skuList.size() > 0 && d.recommendAdapter.getCount() > 0);
		return d;
	}

	/** Lets answers that change nothing visible arrive. */
	static void settle() throws Exception {
		// When an answer changes no view there is nothing to wait for, so a fixed 300 ms lets the
		// request finish before idle runs what it posted.
		Thread.sleep(300);
		AppDriver.idle();
	}

	static String page(String url) throws Exception {
		InputStream in = new URL(url).openStream();
		try {
			// The delimiter \A matches only at the start of input, so next() returns the whole
			// stream as one token; an empty page makes next() throw. The stream is closed in
			// finally, even when reading fails.
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		} finally {
			in.close();
		}
	}

	/** P1: title, prices, sales, parameters, the description page, comments by page and "others also bought". */
	@Test
	public void detailShowsTheProductItsTabsCommentsAndRecommendations() throws Exception {
		AppDriver.serve(data());
		final ProDetailActivity d = open("1");
		// 30.0 is product 1's SalePrice, 50.0 its OldPrice (30 + 20) and 5 its Buys.
		assertEquals(Arrays.asList("T恤", "￥30.0", "￥50.0", "5"), Arrays.asList(d.titleText.getText().toString(),
				d.priceText.getText().toString(), d.oldPriceText.getText().toString(), d.salesText.getText().toString()));
		assertEquals(4, d.productPager.getAdapter().getCount());

		assertEquals(10, d.commentAdapter.getCount());
		assertEquals("点击查看更多评论", d.loadingText.getText().toString());
		d.reviewLoadLayout.performClick();
		// After the second request the adapter holds 2, not 12, so this screen shows the new page
		// in place of the first. The appraisals screen below appends instead.
		AppDriver.until(() -> d.commentAdapter.getCount() == 2);
		assertEquals("所有评论加载完毕", d.loadingText.getText().toString());
		// The base appraisal is on the second page, the one shown now.
		assertTrue(AppDriver.texts(d.reviewList).contains("很好穿"));

		d.tabBtn2.performClick();
		assertEquals(View.VISIBLE, d.propertyLayout.getVisibility());
		// The Properties value "<b>材质</b> 纯棉" is shown with its tags removed.
		assertEquals("材质 纯棉", d.propertyText.getText().toString());
		d.tabBtn1.performClick();
		String url = shadowOf(d.descWebView).getLastLoadedUrl();
		// The description tab loads the server's item page for the product, and that page carries
		// the product's ItemDesc.
		assertEquals(AppDriver.server.baseUrl() + "item.aspx?id=1", url);
		assertTrue(page(url).contains("<p>T恤的介绍</p>"));

		// same category, most viewed first
		assertEquals("短裤", d.recommendAdapter.items.get(0).getTitle());
		// 短裤 has 6 views and 衬衫 has 1, which gives this order among product 1's category.
		assertEquals("衬衫", d.recommendAdapter.items.get(1).getTitle());
		// Gallery position 1 is 衬衫, product 2, so its id goes on as Cid.
		d.recommendGallery.performItemClick(null, 1, 0);
		assertEquals("2", shadowOf(d).getNextStartedActivity().getStringExtra("Cid"));
	}

	/** P1: a product with no pictures still shows its detail and SKUs. */
	@Test
	public void productWithoutPicturesIsShown() throws Exception {
		JsonObject data = data();
		// Index 3 of products is product 4 (短裤). Emptying its ItemImgs leaves it with only its
		// main image.
		data.getAsJsonArray("products").get(3).getAsJsonObject().add("ItemImgs", AppDriver.array("[]"));
		AppDriver.serve(data);
		ProDetailActivity d = open("4");
		assertEquals(Arrays.asList("短裤", "￥45.0"), Arrays.asList(d.titleText.getText().toString(), d.priceText.getText().toString()));
	}

	/** P2/P3: a product with several SKUs asks for one first; the chosen SKU and quantity go into the cart. */
	@Test
	public void specPanelChoosesSkuAndQuantityBeforeAddingToTheCart() throws Exception {
		AppDriver.serve(data());
		ProDetailActivity d = open("1");
		d.buyCarButtonLayout.performClick();
		assertEquals(View.VISIBLE, d.specContentLayout.getVisibility());
		// Each SKU shows its name and its price, so product 1's two SKUs give four texts, and
		// child 1 is M码.
		assertEquals(Arrays.asList("S码", "￥30.0", "M码", "￥32.0"), AppDriver.texts(d.specSkuContainer));
		assertEquals(0, CarDao.getCarCount(d));

		d.specSkuContainer.getChildAt(1).performClick();
		assertEquals("￥32.0", d.priceText.getText().toString());
		d.specPlusLayout.performClick();
		d.specPlusLayout.performClick();
		d.specMinusLayout.performClick();
		// The count starts at 1, so two plus clicks and one minus click give 2.
		assertEquals("2", d.specCountText.getText().toString());
		// With a SKU chosen, the second click confirms: SKU 12 goes into the cart with amount 2,
		// and the panel closes.
		d.buyCarButtonLayout.performClick();

		assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, d.specContentLayout.getVisibility());
		List<UserCarEntity> cart = CarDao.getCarItems(d);
		assertEquals(1, cart.size());
		assertEquals(12, cart.get(0).getSkuId());
		assertEquals(2, cart.get(0).getAmount());
		// The badge counts cart lines, not amounts, so two of one SKU show 1.
		assertEquals("1", d.carCountText.getText().toString());
	}

	/** P3: a single-SKU product goes straight into the cart; adding it again raises its amount. */
	@Test
	public void singleSkuProductIsAddedToTheCartAtOnce() throws Exception {
		AppDriver.serve(data());
		ProDetailActivity d = open("2");
		d.buyCarButtonLayout.performClick();
		// Product 2 has a single SKU, so each click adds at once. The second click raises the same
		// line's amount to 2 instead of adding a line.
		d.buyCarButtonLayout.performClick();
		assertEquals(View.GONE, d.specContentLayout.getVisibility());
		List<UserCarEntity> cart = CarDao.getCarItems(d);
		assertEquals(1, cart.size());
		assertEquals("衬衫", cart.get(0).getTitle());
		assertEquals(2, cart.get(0).getAmount());
		assertEquals("1", d.carCountText.getText().toString());
		assertEquals(View.VISIBLE, d.carCountText.getVisibility());
	}

	/** P4: buy now puts the product into the cart and opens the cart; with several SKUs it asks for one first. */
	@Test
	public void buyNowOpensTheCartWithTheProduct() throws Exception {
		AppDriver.serve(data());
		ProDetailActivity d = open("1");
		d.buyLayout.performClick();
		assertEquals(View.VISIBLE, d.specContentLayout.getVisibility());
		// With two SKUs, buy now only opens the panel: it neither starts the cart nor stores
		// anything.
		assertNull(shadowOf(d).getNextStartedActivity());
		assertEquals(0, CarDao.getCarCount(d));

		// Confirming with no SKU chosen stores SKU 11, product 1's first, and starts the cart
		// screen.
		d.buyCarButtonLayout.performClick();
		Intent cart = shadowOf(d).getNextStartedActivity();
		assertEquals(UserCarActivity.class.getName(), cart.getComponent().getClassName());
		assertEquals(11, CarDao.getCarItems(d).get(0).getSkuId());

		// The cart button opens the cart directly.
		d.buyCarLayout.performClick();
		assertEquals(UserCarActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
	}

	/** P5: a signed-in user's favourite is kept per user on the server and can be taken back; a guest's is refused. */
	@Test
	public void favouriteAndUnfavouriteAreKeptPerUser() throws Exception {
		JsonObject data = data();
		// Product 1 has one favourite, held by user 2, so user 1 must not see it as theirs.
		data.add("likes", AppDriver.array("[{'UserId':2,'Type':1,'ObjectId':'1'}]"));
		AppDriver.serve(data);
		ProDetailActivity guest = open("1");
		// A guest's click is refused: the screen stays uncollected, and the server still holds one
		// favourite.
		guest.collectImg.performClick();
		settle();
		assertFalse(guest.collected);
		assertEquals(1, AppDriver.server.data().getAsJsonArray("likes").size());

		// User 1 signs in with session "s1", which matches the served sessions, so the server
		// accepts this user's requests.
		UserSession.getInstance().saveUser(new User(1, "a", "", "小明", "", "", 1, 0, "", "s1"));
		final ProDetailActivity d = open("1");
		settle();
		// another user's favourite is not this user's
		assertFalse(d.collected);
		d.collectImg.performClick();
		AppDriver.until(() -> d.collected);
		assertEquals("成功添加至我的收藏", ShadowToast.getTextOfLatestToast());
		assertEquals(2, AppDriver.server.data().getAsJsonArray("likes").size());

		// A newly opened screen reads the favourite back from the server.
		final ProDetailActivity again = open("1");
		AppDriver.until(() -> again.collected);
		again.collectLayout.performClick();
		AppDriver.until(() -> !again.collected);
		assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
		// Taking the favourite back removes only user 1's entry and leaves user 2's as it was.
		assertEquals(AppDriver.array("[{'UserId':2,'Type':1,'ObjectId':'1'}]"), AppDriver.server.data().getAsJsonArray("likes"));
	}

	static Intent link(String activity, String cid) {
		// as IndexActivity.openAppLink builds it from an "openapp://...?act=...&param={...}" link
		Intent intent = new Intent();
		// The component is named by package and class name. No Cid extra is put when cid is null.
		intent.setComponent(new ComponentName(App.packageName, activity));
		if (cid != null) {
			intent.putExtra("Cid", cid);
		}
		return intent;
	}

	/** The appraisals screen lists a product's appraisals page by page. */
	@Test
	public void appraisalsScreenAppendsPages() throws Exception {
		AppDriver.serve(data());
		final CodeDetailCommActivity c = AppDriver.start(link(CodeDetailCommActivity.class.getName(), "1"));
		AppDriver.until(() -> c.commentAdapter.getCount() == 10);
		assertEquals("点击加载更多", c.loadingText.getText().toString());
		c.findViewById(R.id.cod_review_load_lin).performClick();
		// The second page of 2 is appended, bringing the count to 12.
		AppDriver.until(() -> c.commentAdapter.getCount() == 12);
		assertEquals("所有评论加载完毕", c.loadingText.getText().toString());
	}

	/** The description screen shows the product's own page. */
	@Test
	public void descriptionScreenShowsTheProductPage() throws Exception {
		AppDriver.serve(data());
		CodeDetailWebActivity w = AppDriver.start(link(CodeDetailWebActivity.class.getName(), "3"));
		String url = shadowOf(w.webView).getLastLoadedUrl();
		assertEquals(AppDriver.server.baseUrl() + "item.aspx?id=3", url);
		// The page served for product 3 carries its title.
		assertTrue(page(url).contains("<title>耳机</title>"));
	}

	/** The customer-service screen opens the chat page; back closes it. */
	@Test
	public void customerServiceScreenShowsTheChatPage() throws Exception {
		// No data is served here; only the loaded URL and the back button are checked.
		CodeDetailKeFuActivity k = AppDriver.start(link(CodeDetailKeFuActivity.class.getName(), null));
		assertTrue(shadowOf(k.webView).getLastLoadedUrl().contains("/chat/"));
		k.findViewById(R.id.backBt).performClick();
		assertTrue(k.isFinishing());
	}
}
