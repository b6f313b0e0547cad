/*
 * Tests the category tab: the category list, each category's page of tiles, and a tile opening its
 * product. It also covers offline reuse of cached pages and the see-more list with its sort tabs,
 * grid or list mode and paging. Each test builds the screen through ShopData.categories with JSON
 * data, often a changed copy of ShopData.data(), and drives it with AppDriver. Starts from inside
 * the tab are followed from MainActivity.instance, because an activity with a parent hands its
 * starts to that parent. tearDown calls ShopData.reset after every test.
 */
package com.garnelio.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.garnelio.AppDriver;
import com.garnelio.code.detail.ProDetailActivity;
import com.garnelio.main.MainActivity;
import com.garnelio.main.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CategoryJobsTest {

	@After
	public void tearDown() {
		ShopData.reset();
	}

	/** Tile views of a category page: row 0 is the big tile, the next rows hold two each. */
	static View tile(CodeClassActivity c, int page, int row, int id) {
		// page indexes pullViews, one page per category, and row indexes the children of its
		// fenleirightlayout.
		ViewGroup rows = (ViewGroup) c.pullViews.get(page).findViewById(R.id.fenleirightlayout);
		return rows.getChildAt(row).findViewById(id);
	}

	/** C1: the category list, a category's page of tiles, and a tile opening its product. */
	@Test
	public void categoriesShowEachCategorysTilesAndATileOpensItsProduct() throws Exception {
		final CodeClassActivity c = ShopData.categories(ShopData.data());
		assertEquals(Arrays.asList("服饰|衣", "数码"), AppDriver.texts(c.leftLinearLayout));

		c.tabViews.get(1).performClick();
		// Waits until the second category's page reports loaded before touching its tiles.
		AppDriver.until(() -> c.loadedFlags[1]);
		AppDriver.idleFor(1000);
		// The click alone makes the second category current.
		assertEquals(1, c.currentIndex);
		tile(c, 1, 0, R.id.fenleiTopImage).performClick();
		final ProDetailActivity detail = AppDriver.follow(MainActivity.instance);
		AppDriver.until(() -> AppDriver.text(detail.getWindow().getDecorView()).contains("耳机"));
		// the title bar names the product's category, found among the saved category tabs
		assertTrue(AppDriver.texts(detail.findViewById(R.id.proheadlayout)).contains("数码"));
	}

	/** With the server gone, the tab is rebuilt from the categories and pages saved on the last visit. */
	@Test
	public void offlineTheCategoriesComeFromTheCache() throws Exception {
		final CodeClassActivity online = ShopData.categories(ShopData.data());
		AppDriver.stop();
		// Rebuilding the current tab after the server stops makes the new activity load with no
		// server, so it must fall back to what the first visit saved.
		final CodeClassActivity offline = AppDriver.currentTab(MainActivity.instance);
		// Both cached pages come back even though every request fails.
		AppDriver.until(() -> offline.pullViews.size() == 2);
		assertEquals("加载失败请检查网络!", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("服饰|衣", "数码"), AppDriver.texts(offline.leftLinearLayout));
		assertEquals("1", offline.productsByTab.get(0).get(0).getRecObject());
		tile(offline, 0, 0, R.id.fenleiTopImage).performClick();
		// The cached tile still carries its category id "1" as the Cid extra of the intent it
		// starts.
		assertEquals("1", org.robolectric.Shadows.shadowOf(MainActivity.instance).getNextStartedActivity().getStringExtra("Cid"));
	}

	/** A category given by its id alone, with no comma, still opens its own tiles. */
	@Test
	public void aCategoryWithoutACommaOpensItsTiles() throws Exception {
		JsonObject data = ShopData.data();
		// Replaces module 274 so the second category's RecObject is the bare id "276" while the
		// first keeps "275,12".
		data.getAsJsonObject("recommendModules").add("274", AppDriver.array("[{'Name':'服饰|衣','RecObject':'275,12'},{'Name':'数码','RecObject':'276'}]"));
		final CodeClassActivity c = ShopData.categories(data);
		c.tabViews.get(1).performClick();
		AppDriver.until(() -> c.loadedFlags[1]);
		assertEquals("3", c.productsByTab.get(1).get(0).getRecObject());
	}

	static CodeClassListLayout sortedList(JsonObject data) throws Exception {
		CodeClassActivity c = ShopData.categories(data);
		// page 0: the big tile, then a tile and "see more"
		tile(c, 0, 1, R.id.item2).performClick();
		CodeClassListActivity list = AppDriver.follow(MainActivity.instance);
		assertEquals("服饰", ((android.widget.TextView) list.findViewById(R.id.txt_title)).getText().toString());
		// The layout field is private, so it is read by reflection to reach the adapters and
		// buttons.
		final CodeClassListLayout layout = ReflectionHelpers.getField(list, "layout");
		AppDriver.until(() -> layout.gridAdapter1.getCount() > 0);
		// Lets 1.6 s of looper time pass so timed work the list posted has run before the caller
		// clicks.
		AppDriver.idleFor(1600);
		return layout;
	}

	/** C2: a category's full list, sorted by sales, newest, popularity and price both ways; grid or list. */
	@Test
	public void seeMoreListsTheCategorySortedByEachTab() throws Exception {
		final CodeClassListLayout l = sortedList(ShopData.data());
		// The default sales tab gives this order; each later tab must reorder the same three
		// goods.
		assertEquals(Arrays.asList("衬衫", "短裤", "T恤"), ShopData.titles(l.gridAdapter1.goodsList));

		l.newButton.performClick();
		AppDriver.until(() -> l.newGridAdapter.getCount() > 0);
		assertEquals(Arrays.asList("短裤", "衬衫", "T恤"), ShopData.titles(l.newGridAdapter.goodsList));
		l.popularityButton.performClick();
		AppDriver.until(() -> l.popularityGridAdapter.getCount() > 0);
		assertEquals(Arrays.asList("T恤", "短裤", "衬衫"), ShopData.titles(l.popularityGridAdapter.goodsList));

		AppDriver.idleFor(1600);
		l.priceButton.performClick();
		AppDriver.until(() -> l.priceGridAdapter.getCount() > 0);
		assertEquals(Arrays.asList("衬衫", "短裤", "T恤"), ShopData.titles(l.priceGridAdapter.goodsList));
		AppDriver.idleFor(1600);
		// A second click on the price tab reverses the order, so the list view's adapter must
		// follow the grid's.
		l.priceButton.performClick();
		AppDriver.until(() -> "T恤".equals(l.priceGridAdapter.goodsList.get(0).getTitle()));
		assertEquals(Arrays.asList("T恤", "短裤", "衬衫"), ShopData.titles(l.priceGridAdapter.goodsList));
		assertEquals(Arrays.asList("T恤", "短裤", "衬衫"), ShopData.titles(l.priceListAdapter.goodsList));

		// menuBt switches the current tab from its grid to its list view.
		l.activity.findViewById(R.id.menuBt).performClick();
		assertEquals(View.VISIBLE, l.priceList.getVisibility());
		assertEquals(View.GONE, l.priceGrid.getVisibility());
	}

	/** C2 with the README's example data: the first category's "see more" lists its goods. */
	@Test
	public void exampleDataSeeMoreListsTheCategory() throws Exception {
		tile(ShopData.categories(ShopData.example()), 0, 1, R.id.item2).performClick();
		final CodeClassListLayout l = ReflectionHelpers.getField(AppDriver.follow(MainActivity.instance), "layout");
		AppDriver.until(() -> l.gridAdapter1.getCount() == 2);
	}

	/** Pulling up past the end of a tab appends its next page, until the last. */
	@Test
	public void pullingUpAppendsTheNextPage() throws Exception {
		JsonObject data = ShopData.data();
		for (int i = 10; i < 19; i++) {
			// Nine more goods bring the category to 12, so with 10 per page the second page holds
			// 2.
			data.getAsJsonArray("products").add(AppDriver.json(ShopData.product(i, "袜子" + i, 12, "", 9, 1, "05", 0)));
		}
		final CodeClassListLayout l = sortedList(data);
		assertEquals(10, l.gridAdapter1.getCount());
		l.salesGridRefresh.startFooterRefresh();
		AppDriver.until(() -> l.gridAdapter1.getCount() == 12);
		AppDriver.idleFor(2100);
		// A pull past the last page adds nothing and leaves the page counter at 2.
		l.salesGridRefresh.startFooterRefresh();
		AppDriver.idleFor(2100);
		assertEquals(12, l.gridAdapter1.getCount());
		assertEquals(2, l.salesPage);
	}

	/** Pages pulled up in the grid are in the list too when the user switches to it. */
	@Test
	public void theListShowsThePagesPulledUpInTheGrid() throws Exception {
		JsonObject data = ShopData.data();
		for (int i = 10; i < 19; i++) {
			data.getAsJsonArray("products").add(AppDriver.json(ShopData.product(i, "袜子" + i, 12, "", 9, 1, "05", 0)));
		}
		final CodeClassListLayout l = sortedList(data);
		l.salesGridRefresh.startFooterRefresh();
		AppDriver.until(() -> l.gridAdapter1.getCount() == 12);
		// Switching after the grid has paged must show all 12 goods, not just the first page.
		l.activity.findViewById(R.id.menuBt).performClick();
		assertEquals(View.VISIBLE, l.salesList.getVisibility());
		assertEquals(12, l.salesListAdapter.getCount());
	}
}
