/*
 * Drives the shop app from the Me tab into My Orders, order details, bank-transfer info and the
 * tracking web page, against the fixture server loaded with ORDERS. myOrders is the shared entry
 * point: it starts the main activity, adds the orders to the server, clicks through to
 * UserOrderActivity and waits until the processing tab has rows. The tests then read rows through
 * row and follow each screen the click opens. AppDriver.stop after every test ends that state.
 */
package com.garnelio.usercenter;

import static com.garnelio.code.order.ShopFixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.garnelio.AppDriver;
import com.garnelio.code.order.CodeOrderDetailActivity;
import com.garnelio.code.order.CodeOrderSucessActivity;
import com.garnelio.code.order.ShopFixture;
import com.garnelio.main.MainActivity;
import com.garnelio.main.R;
import com.garnelio.main.web.WebActivity;
import com.garnelio.tools.util.SettingStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class UserOrderJobsTest {

	/** Orders of this device in each status group, and one of another device. */
	static final String ORDERS = "[{'OrderNo':'A1','UserId':0,'TempUserId':'TEMP','RealName':'张三','Mobile':'13800000000',"
			+ "'Province':'河北','City':'石家庄','ShippingAddress':'一路1号','Message':'轻放','Status':3,'PayFrom':2,"
			+ "'PayTypeString':'银行转账','PayedMoney':134,'Fare':0,'TotalFee':126,'DiscountCoin':800,'DiscountCode':'HBR2',"
			+ "'OrderTime':'2024-05-01 10:00:00','Shipping':'顺丰','WaybillCode':'SF100','Tracking':[{'Time':'2024-05-02 09:00','Text':'已揽收'}],"
			+ "'OrderItems':[{'OrderItemId':1,'OrderNo':'A1','Title':'Teapot','SkuPropName':'Red','ItemId':101,'MainImg':'t.jpg','Price':45.5,'Amount':2},"
			+ "{'OrderItemId':2,'OrderNo':'A1','Title':'Cup','SkuPropName':'Blue','ItemId':202,'MainImg':'c.jpg','Price':12,'Amount':1}]},"
			+ "{'OrderNo':'B1','TempUserId':'TEMP','Status':4,'PayTypeString':'货到付款','TotalFee':57,'OrderTime':'2024-04-01 10:00:00','OrderItems':[]},"
			+ "{'OrderNo':'C1','TempUserId':'TEMP','Status':5,'PayTypeString':'货到付款','TotalFee':12,'OrderTime':'2024-03-01 10:00:00','OrderItems':[]},"
			+ "{'OrderNo':'D1','TempUserId':'-7','Status':1,'PayTypeString':'货到付款','TotalFee':9,'OrderTime':'2024-05-03 10:00:00','OrderItems':[]}]";

	@After
	public void tearDown() {
		AppDriver.stop();
	}

	/** My orders from the Me tab, on the processing tab once this device's orders are listed. */
	static UserOrderActivity myOrders() throws Exception {
		MainActivity main = ShopFixture.start(ShopFixture.DATA);
		// Before the tab click, the TempUserId of A1–C1 becomes this device's temporary user id,
		// so the list request made after the clicks sees them.
		AppDriver.server.data().add("orders", AppDriver.array(ORDERS.replace("TEMP", SettingStore.getTemporaryUserId() + "")));
		main.findViewById(R.id.mainLaout4).performClick();
		Activity me = AppDriver.currentTab(main);
		me.findViewById(R.id.lay_usercenter_myorder).performClick();
		final UserOrderActivity orders = AppDriver.follow(main);
		// The list fills asynchronously, so returning earlier would give an empty processing
		// adapter.
		AppDriver.until(() -> orders.pendingAdapter.getCount() > 0);
		return orders;
	}

	static View row(ListView list, int id) {
		// Child 1 holds the first order's row, the one asserted as A1 in myOrdersByStatus.
		return list.getChildAt(1).findViewById(id);
	}

	/** O5: the three tabs list this device's orders by status. */
	@Test
	public void myOrdersByStatus() throws Exception {
		final UserOrderActivity orders = myOrders();
		// Only A1 is processing; D1 (status 1) is excluded because it belongs to another device.
		assertEquals(1, orders.pendingAdapter.getCount());
		ListView list = (ListView) orders.pendingRefresh.findViewById(R.id.lv);
		// Two OrderItems give "共计2款商品", and TotalFee 126 is shown as ¥126.0.
		assertEquals("[A1, 已发货, 2024-05-01 10:00:00, 银行转账, 共计2款商品, ¥126.0, 查看物流]", AppDriver.text(list.getChildAt(1)));
		orders.findViewById(R.id.btn2).performClick();
		AppDriver.until(() -> orders.completedAdapter.getCount() > 0);
		assertEquals("B1", orders.completedAdapter.items.get(0).getOrderNo());
		orders.findViewById(R.id.btn3).performClick();
		AppDriver.until(() -> orders.cancelledAdapter.getCount() > 0);
		assertEquals("C1", orders.cancelledAdapter.items.get(0).getOrderNo());
		// C1 alone, so D1 does not join any tab.
		assertEquals(1, orders.cancelledAdapter.getCount());
	}

	/** O6: a row opens the order's details from the server; bank transfer leads to the bank info. */
	@Test
	public void orderRowOpensDetails() throws Exception {
		UserOrderActivity orders = myOrders();
		ListView list = (ListView) orders.pendingRefresh.findViewById(R.id.lv);
		// Position 1 matches child 1, the A1 row.
		list.performItemClick(list.getChildAt(1), 1, 0);
		final CodeOrderDetailActivity detail = AppDriver.follow(orders);
		AppDriver.until(() -> "A1".equals(text(detail, R.id.cod_order_number)));
		assertEquals("已发货", text(detail, R.id.order_status));
		assertEquals("银行转账", text(detail, R.id.order_pay_type));
		assertEquals("红包抵扣：", text(detail, R.id.cod_lovecoin_convert_des));
		// DiscountCoin 800 appears as ￥8.
		assertEquals("￥8", text(detail, R.id.cod_lovecoin_convert));
		assertEquals("¥126.0", text(detail, R.id.cod_order_amount));
		assertTrue(AppDriver.texts(detail.findViewById(R.id.orders_list_lin)).containsAll(java.util.Arrays.asList("Teapot", "Red", "2", "Cup")));

		detail.findViewById(R.id.see_bank_info).performClick();
		CodeOrderSucessActivity bank = AppDriver.follow(detail);
		assertEquals(View.VISIBLE, bank.findViewById(R.id.cod_transfer_lin).getVisibility());
		// Opened from the details, the bank screen shows transfer info but hides the back-home
		// button.
		assertEquals(View.GONE, bank.findViewById(R.id.btn_backhome).getVisibility());
	}

	/** O7: the row's logistics button opens this machine's tracking page of the order. */
	@Test
	public void logisticsOpensTrackingPage() throws Exception {
		UserOrderActivity orders = myOrders();
		ListView list = (ListView) orders.pendingRefresh.findViewById(R.id.lv);
		row(list, R.id.btnProLogistics).performClick();
		WebActivity web = AppDriver.follow(orders);
		String url = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
		assertEquals(AppDriver.server.baseUrl() + "kuaidi.aspx?orderNo=A1", url);
		// Fetching the URL directly checks what the server serves for A1: its waybill and tracking
		// text, and nothing of D1.
		InputStream in = new URL(url).openStream();
		String page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		in.close();
		assertTrue(page.contains("SF100") && page.contains("已揽收"));
		assertFalse(page.contains("D1"));
	}
}
