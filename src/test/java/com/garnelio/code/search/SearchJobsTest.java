/*
 * Robolectric tests of product search: the category screen's search bar with its hot tags and
 * typed keywords, category tiles that hold tag lists, and a pushed promotion that opens a product
 * list. Each test seeds the fake server through ShopData or AppDriver and drives real views by
 * clicks. It then follows the activity a click started and waits on its adapter before reading the
 * goodsList titles. Results screens are started from MainActivity.instance, so they are followed
 * from there, and ShopData is reset after every test.
 */
package com.garnelio.code.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.garnelio.AppDriver;
import com.garnelio.code.CodeClassActivity;
import com.garnelio.code.ShopData;
import com.garnelio.code.detail.ProDetailActivity;
import com.garnelio.jpush.MyReceiver;
import com.garnelio.main.App;
import com.garnelio.main.MainActivity;
import com.garnelio.main.R;

import cn.jpush.android.api.JPushInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

	@After
	public void tearDown() {
		// Runs after every test, so each test's ShopData changes do not reach the next one.
		ShopData.reset();
	}

	/**
	 * Follows the activity that from started and waits until its adapter holds at least one
	 * product, so callers read goodsList only after the search answer has been bound.
	 */
	static CodeSearchActivity results(android.app.Activity from) throws Exception {
		final CodeSearchActivity s = AppDriver.follow(from);
		AppDriver.until(() -> s.adapter.getCount() > 0);
		return s;
	}

	/** C3: the search bar shows the hot tags; a typed keyword or a tag lists the matching products; an empty one only closes the bar. */
	@Test
	public void searchByTypedKeywordOrHotTag() throws Exception {
		CodeClassActivity c = ShopData.categories(ShopData.data());
		final ViewGroup tags = (ViewGroup) c.findViewById(R.id.flowLayout);
		TextView go = (TextView) c.findViewById(R.id.searchedit_text);
		c.findViewById(R.id.searchregion).performClick();
		// The tags arrive asynchronously, and two children means both hot tags in the data are
		// shown.
		AppDriver.until(() -> tags.getChildCount() == 2);
		// One more second of idle time lets the bar's pending work finish before texts and colours
		// are read.
		AppDriver.idleFor(1000);
		assertEquals(Arrays.asList("T恤", "耳机"), AppDriver.texts(tags));
		// Only the first tag's colour is checked, against the app's red.
		assertEquals(c.getResources().getColor(R.color.red), ((TextView) tags.getChildAt(0)).getCurrentTextColor());

		// With the box empty the button reads 取消, and clicking it only hides taglayout: the main
		// activity starts nothing.
		assertEquals("取消", go.getText().toString());
		go.performClick();
		assertEquals(View.GONE, c.findViewById(R.id.taglayout).getVisibility());
		assertNull(shadowOf(MainActivity.instance).getNextStartedActivity());

		c.findViewById(R.id.searchregion).performClick();
		AppDriver.idleFor(1000);
		((EditText) c.findViewById(R.id.searchedit)).setText("衬");
		assertEquals("搜索", go.getText().toString());
		go.performClick();
		assertEquals(Arrays.asList("衬衫"), ShopData.titles(results(MainActivity.instance).adapter.goodsList));

		// Tapping the second hot tag searches for that tag and puts it in the results screen's
		// searchTv.
		tags.getChildAt(1).performClick();
		CodeSearchActivity s = results(MainActivity.instance);
		assertEquals(Arrays.asList("耳机"), ShopData.titles(s.adapter.goodsList));
		assertEquals("耳机", ((TextView) s.findViewById(R.id.searchTv)).getText().toString());
	}

	/** A tile holding a tag list ("a,b") lists the products with any of those tags, and a result opens its product. */
	@Test
	public void tagListTileListsProductsWithAnyOfTheTags() throws Exception {
		CodeClassActivity c = ShopData.categories(ShopData.data());
		ViewGroup rows = (ViewGroup) c.findViewById(R.id.fenleirightlayout);
		// The first tile of the second row holds a tag list; its name, not the tags, becomes the
		// results title.
		rows.getChildAt(1).findViewById(R.id.item1).performClick();
		CodeSearchActivity s = results(MainActivity.instance);
		assertEquals("夏装", ((TextView) s.findViewById(R.id.searchTv)).getText().toString());
		// Any product carrying at least one of the tile's tags is listed, in the order the server
		// returns them.
		assertEquals(Arrays.asList("T恤", "衬衫", "短裤"), ShopData.titles(s.adapter.goodsList));

		GridView grid = (GridView) s.findViewById(R.id.gv);
		// getView with a null convertView builds the row for position 2 even if it is not laid
		// out; clicking it opens the third result.
		grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 0);
		final ProDetailActivity d = AppDriver.follow(s);
		// The detail screen loads its product asynchronously, so the test waits for that product's
		// title to appear.
		AppDriver.until(() -> AppDriver.text(d.getWindow().getDecorView()).contains("短裤"));
	}

	/** C4: a pushed promotion opens the list of the products of its advert id, from the server it names. */
	@Test
	public void pushedPromotionListsItsProducts() throws Exception {
		AppDriver.serve(ShopData.data());
		Context app = App.getInstance();
		Intent push = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
		// serverip is the test server's base URL, so the list is fetched from it; typename is what
		// the results title later shows, and url is left empty.
		push.putExtra(JPushInterface.EXTRA_MESSAGE, "{\"title\":\"夏日特价\",\"type\":7,\"typename\":\"特价专区\",\"serverip\":\""
				+ AppDriver.server.baseUrl() + "\",\"url\":\"\"}");
		// Calls the receiver directly with the push SDK's message action, with no broadcast
		// involved.
		new MyReceiver().onReceive(app, push);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The receiver posts a notification, and its content intent holds the intent that a tap
		// would start, which is then started directly.
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		final CodeSearchActivity s = AppDriver.start(shadowOf(n.contentIntent).getSavedIntent());
		AppDriver.until(() -> s.adapter.getCount() > 0);
		assertEquals("特价专区", ((TextView) s.findViewById(R.id.searchTv)).getText().toString());
		// The list holds the products of the promotion's advert id, in server order.
		assertEquals(Arrays.asList("T恤", "耳机"), ShopData.titles(s.adapter.goodsList));
	}
}
