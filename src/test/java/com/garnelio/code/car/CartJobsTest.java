/*
 * Drives the cart tab against a test server. Each test seeds cart lines into the local store,
 * starts the app and clicks rows of the cart's ListView to change amounts, selection, deletion and
 * checkout. The helpers read the shown total, answer the latest dialog and read back the stored
 * cart, so each test checks both the screen and the store. The totals use the server's prices, not
 * the ones stored with the lines.
 */
package com.garnelio.code.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.garnelio.AppDriver;
import com.garnelio.cache.CarDao;
import com.garnelio.code.ShopData;
import com.garnelio.code.detail.ProDetailActivity;
import com.garnelio.code.order.CodeConfirmOderActivity;
import com.garnelio.code.order.ShopFixture;
import com.garnelio.main.MainActivity;
import com.garnelio.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CartJobsTest {

	@Before
	public void setUp() {
		// The recommendations live in a static list, which outlives a test in the same JVM.
		// Clearing it keeps one test's recommendations out of the next.
		UserCarMainActivity.recommendProducts.clear();
	}

	@After
	public void tearDown() {
		AppDriver.stop();
	}

	static View row(Activity cart, int i, int id) {
		// getChildAt counts laid-out rows, so i is a position among the rows on screen, with 0 as
		// the first one shown.
		return ((ListView) cart.findViewById(R.id.lv)).getChildAt(i).findViewById(id);
	}

	static String total(Activity cart) {
		return ShopFixture.text(cart, R.id.allPrice);
	}

	static void confirm(int button) {
		// Clicks a button of the most recent dialog, then idles so the work the click posted runs
		// before the test reads the store.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		AppDriver.idle();
	}

	static List<UserCarEntity> stored() {
		return CarDao.getCarItems(RuntimeEnvironment.getApplication());
	}

	/** K1: the server's prices replace the stored ones; amounts, selection and the 150 - 15 reduction set the total. */
	@Test
	public void editCartTotalsWithServerPricesAndFullReduction() throws Exception {
		ShopFixture.cart("101", 3, 7, "Teapot", 40);
		ShopFixture.cart("202", 1, 3, "Cup", 10);
		MainActivity main = ShopFixture.start(ShopFixture.DATA);
		final Activity cart = ShopFixture.cartTab(main);
		// At the server prices of 45.5 and 12, 3 × 45.5 + 12 = 148.5. That is under the 150 line,
		// so no reduction applies, and the hint shows the 1.5 shortfall as 2.
		assertEquals("148.5", total(cart));
		assertTrue(AppDriver.text(cart.getWindow().getDecorView()).contains("距离满减还差2元"));

		row(cart, 0, R.id.cod_shopcar_item_add).performClick();
		// The amount change is awaited, while the checkbox change below is asserted at once. Here
		// 4 × 45.5 + 12 = 194 reaches 150, so 15 comes off to give 179.0, and the reduction row
		// appears.
		AppDriver.until(() -> "179.0".equals(total(cart)));
		assertEquals(4, stored().get(0).getAmount());
		assertEquals(View.VISIBLE, cart.findViewById(R.id.subPrice).getVisibility());

		row(cart, 1, R.id.cod_shopcar_item_cb).performClick();
		// Unselecting Cup leaves 4 × 45.5 = 182, still over 150, so 182 − 15 = 167.0.
		assertEquals("167.0", total(cart));
		row(cart, 0, R.id.cod_shopcar_item_minus).performClick();
		// 3 × 45.5 = 136.5 with Cup still unselected is under 150, so no reduction applies.
		AppDriver.until(() -> "136.5".equals(total(cart)));
		assertEquals(3, stored().get(0).getAmount());
	}

	/** K1 with the README's example data: the cart tab shows its full reduction. */
	@Test
	public void exampleDataShowsItsFullReduction() throws Exception {
		MainActivity main = ShopFixture.start(ShopData.example().toString());
		main.findViewById(R.id.mainLaout3).performClick();
		Activity cart = AppDriver.currentTab(main);
		assertTrue(ShopFixture.text(cart, R.id.text_content).endsWith("全场满199立减20"));
	}

	/** K2: nothing goes before the user confirms; an empty cart shows the server's recommendations. */
	@Test
	public void deleteAfterConfirmationThenRecommend() throws Exception {
		ShopFixture.cart("101", 1, 7, "Teapot", 40);
		ShopFixture.cart("202", 1, 3, "Cup", 10);
		MainActivity main = ShopFixture.start(ShopFixture.DATA);
		final Activity cart = ShopFixture.cartTab(main);
		// Both lines start selected, so this click deselects Cup and leaves only Teapot to delete.
		row(cart, 1, R.id.cod_shopcar_item_cb).performClick();
		cart.findViewById(R.id.delBt).performClick();
		// Cancelling the dialog must leave both stored lines in place.
		confirm(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(2, stored().size());
		cart.findViewById(R.id.delBt).performClick();
		confirm(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Cup", stored().get(0).getTitle());
		assertEquals(1, stored().size());

		// Cup, now the only row, was deselected above, so this click selects it again before the
		// last delete.
		row(cart, 0, R.id.cod_shopcar_item_cb).performClick();
		cart.findViewById(R.id.delBt).performClick();
		confirm(AlertDialog.BUTTON_POSITIVE);
		assertTrue(stored().isEmpty());
		assertEquals(View.VISIBLE, cart.findViewById(R.id.cod_shopcar_nodata_lin).getVisibility());
		AppDriver.until(() -> "Vase".equals(ShopFixture.text(cart, R.id.text_three)));
		cart.findViewById(R.id.img_two).performClick();
		// The recommendation click starts the detail screen with the product id as its Cid extra.
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(ProDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("202", detail.getStringExtra("Cid"));
	}

	/** K3: a sold-out line or an empty selection is refused; the selected lines go to the order screen. */
	@Test
	public void checkOutOnlyWhatIsSelectedAndInStock() throws Exception {
		ShopFixture.cart("101", 2, 7, "Teapot", 40);
		ShopFixture.cart("202", 2, 3, "Cup", 10);
		MainActivity main = ShopFixture.start(ShopFixture.DATA);
		Activity cart = ShopFixture.cartTab(main);
		assertEquals(View.VISIBLE, row(cart, 1, R.id.cod_product_saleout_iv).getVisibility());
		// Drains every intent started so far, so the null check below sees only what the refused
		// checkouts started.
		while (shadowOf(main).getNextStartedActivity() != null) {
		}
		cart.findViewById(R.id.subBt).performClick();
		assertEquals("你选择了已经卖光的商品", ShadowToast.getTextOfLatestToast());
		row(cart, 0, R.id.cod_shopcar_item_cb).performClick();
		row(cart, 1, R.id.cod_shopcar_item_cb).performClick();
		cart.findViewById(R.id.subBt).performClick();
		assertEquals("购物车中没有选中的商品", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());

		row(cart, 0, R.id.cod_shopcar_item_cb).performClick();
		cart.findViewById(R.id.subBt).performClick();
		Intent order = shadowOf(main).getNextStartedActivity();
		assertEquals(CodeConfirmOderActivity.class.getName(), order.getComponent().getClassName());
		// Only Teapot is selected: 2 × 45.5 = 91.0, passed as a string extra together with the
		// selected lines as JSON.
		assertEquals("91.0", order.getStringExtra("price"));
		assertTrue(order.getStringExtra("tojson").contains("Teapot"));
		assertFalse(order.getStringExtra("tojson").contains("Cup"));
	}
}
