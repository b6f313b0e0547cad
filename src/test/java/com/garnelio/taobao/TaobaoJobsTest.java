/*
 * Robolectric tests of the shop screen, opened from a home tile whose server recommendation
 * carries an app link. They check the scrolling banner and pull-refresh on opening, and the back
 * key: an exit dialog shown at most once a day, tracked by the "time" preference, then a
 * press-twice exit. AppDriver is stopped after each test.
 */
package com.garnelio.taobao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.widget.GridView;

import com.garnelio.AppDriver;
import com.garnelio.girdgame.GameJobsTest;
import com.garnelio.main.IndexActivity;
import com.garnelio.main.R;
import com.garnelio.tools.util.AppUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TaobaoJobsTest {

	@After
	public void tearDown() {
		AppDriver.stop();
	}

	/** The shop page, opened by a server-sent app link on a home tile. */
	private static TaobaoActivity shop() throws Exception {
		JsonObject data = GameJobsTest.data();
		// The first tile of module 119 becomes an app link naming TaobaoActivity, with a
		// URL-encoded param whose from is "home"; the first test checks it arrives as the "from"
		// extra.
		data.getAsJsonObject("recommendModules").getAsJsonArray("119").set(0, AppDriver.json("{'RecId':7,'Type':22,'Name':'淘宝',"
				+ "'RecObject':'openapp://openlink.example?act=com.garnelio.taobao.TaobaoActivity&objectid=9&param=%7B%22from%22%3A%22home%22%7D','Image':'{base}files/t7.png'}"));
		AppDriver.serve(data);
		IndexActivity home = GameJobsTest.home();
		// Clicks the tile and returns the activity it started.
		return GameJobsTest.openTile(home, R.id.first_new_1);
	}

	private static void back(TaobaoActivity shop) {
		// The back key must be consumed by the screen, not passed on.
		assertTrue(shop.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
	}

	@Test
	public void serverLinkOpensTheShopWithScrollingBannerAndRefresh() throws Exception {
		TaobaoActivity shop = shop();
		assertEquals("home", shop.getIntent().getStringExtra("from"));
		ViewFlow flow = (ViewFlow) shop.findViewById(R.id.viewflow);
		// The banner holds three pages.
		assertEquals(3, flow.getChildCount());
		android.view.View first = flow.getSelectedView();
		// While refreshing, the header is pulled into view, so scrollY is negative; after 1.5
		// seconds it is back at 0.
		assertTrue("header shown while refreshing", shop.pullRefresh.getScrollY() < 0);
		AppDriver.idleFor(1500);
		assertEquals(0, shop.pullRefresh.getScrollY());
		AppDriver.idleFor(3100);
		// After a further 3.1 seconds the banner has moved on by itself.
		assertNotSame(first, flow.getSelectedView());
		// TaobaoEntity has no fields and no request fills the grid.
		assertEquals(0, ((GridView) shop.findViewById(R.id.gv)).getAdapter().getCount());
	}

	@Test
	public void backAsksOnceADayThenNeedsASecondPress() throws Exception {
		TaobaoActivity shop = shop();
		back(shop);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Dialog texts in view order: title, exit and cancel.
		assertEquals("[要离开了吗？, 退出, 取消]", AppDriver.text(dialog.getWindow().getDecorView()));
		// Closing by the close image stamps no day, so the next back asks again.
		dialog.findViewById(R.id.imgview_colse).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("", shop.prefs3.getString("time", ""));
		back(shop);
		dialog = ShadowDialog.getLatestDialog();
		// Cancel keeps the shop open but stamps today, so later presses that day skip the dialog.
		dialog.findViewById(R.id.btn_no).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(shop.isFinishing());
		assertEquals(AppUtils.getCurrentDate(), shop.prefs3.getString("time", ""));
		back(shop);
		// On a stamped day the first press only toasts and the second one finishes.
		assertEquals("再按一次退出界面！", ShadowToast.getTextOfLatestToast());
		assertFalse(shop.isFinishing());
		back(shop);
		assertTrue(shop.isFinishing());
	}

	@Test
	public void aDialogFromAnEarlierDayAsksAgainAndYesCloses() throws Exception {
		TaobaoActivity shop = shop();
		// An earlier day in the "date" preferences makes the dialog ask again; the test relies on
		// prefs3 reading this same file.
		shop.getSharedPreferences("date", Context.MODE_PRIVATE).edit().putString("time", "20000101").commit();
		back(shop);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
		assertTrue(shop.isFinishing());
		assertEquals(AppUtils.getCurrentDate(), shop.prefs3.getString("time", ""));
	}
}
