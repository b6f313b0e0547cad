/*
 * Checks CarDao's cart through add, a repeat add of the same item and sku, a decrease, and removal
 * by id. Cart lines are looked up by item id because the test does not rely on their order.
 * Finally it checks that adding also records the time in the addproducttocar setting.
 */
package com.garnelio.cache;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.garnelio.code.car.UserCarEntity;
import com.garnelio.tools.util.AppUtils;
import com.garnelio.tools.util.SettingStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CarDaoTest {

	private static UserCarEntity item(String itemId, int amount, int skuId, String title, double price) {
		// Every item gets the same fixed extra fields, so only item id, amount, sku, title and
		// price vary between lines.
		return new UserCarEntity(itemId, amount, skuId, 1, title, price, "9", "red", "a.jpg");
	}

	private static UserCarEntity find(List<UserCarEntity> cart, String itemId) {
		for (UserCarEntity e : cart) {
			if (e.getItemId().equals(itemId)) {
				return e;
			}
		}
		return null;
	}

	@Test
	public void addAddAgainDecreaseRemove() {
		Context ctx = RuntimeEnvironment.getApplication();
		CarDao.addToCar(ctx, item("101", 2, 7, "Teapot", 39.5));
		CarDao.addToCar(ctx, item("202", 1, 3, "Cup", 12));
		// the same item and sku again adds one to the line, whatever amount is given
		CarDao.addToCar(ctx, item("101", 5, 7, "Teapot", 39.5));
		// The count is of lines, not units: two distinct items give 2 even though the teapot now
		// has 3.
		assertEquals(2, CarDao.getCarCount(ctx));
		UserCarEntity teapot = find(CarDao.getCarItems(ctx), "101");
		// 2 from the first add plus 1 from the repeat gives 3; the 5 passed in is ignored.
		assertEquals(3, teapot.getAmount());
		assertEquals(39.5, teapot.getSalePrice(), 0.001);

		CarDao.decreaseCarAmount(ctx, teapot);
		// One decrease takes a single unit off: 3 becomes 2.
		assertEquals(2, find(CarDao.getCarItems(ctx), "101").getAmount());

		// Removal goes by the stored line id, read back from the cart, not by item id.
		CarDao.removeCarItem(ctx, find(CarDao.getCarItems(ctx), "202").getId());
		List<UserCarEntity> cart = CarDao.getCarItems(ctx);
		assertEquals(1, CarDao.getCarCount(ctx));
		assertEquals("Teapot", cart.get(0).getTitle());
		// the add time MainActivity's cart reminder counts days from
		assertEquals(0, AppUtils.getDaysSince(SettingStore.getSetting("addproducttocar")));
	}
}
