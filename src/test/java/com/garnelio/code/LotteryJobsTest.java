/*
 * Tests the lottery, its entries and winners, and the daily shake against one shared data set.
 * start serves DATA, logs user 1 in with the session the data lists, launches the app and follows
 * the launch screen into MainActivity. It returns the server's live data object, so a test can
 * change config or prizes before opening a screen and can read the server's writes afterwards.
 * Screens are opened through IndexActivity.openAppLink and followed from MainActivity.instance.
 */
package com.garnelio.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.ListView;
import android.widget.TextView;

import com.garnelio.AppDriver;
import com.garnelio.cache.CarDao;
import com.garnelio.code.order.AddressEntity;
import com.garnelio.code.order.CodeAdressActivity;
import com.garnelio.main.App;
import com.garnelio.main.IndexActivity;
import com.garnelio.main.MainActivity;
import com.garnelio.main.R;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.user.User;
import com.garnelio.user.UserSession;
import com.garnelio.usercenter.LoveCoinActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** The 0-yuan lottery, its entries and winners, and the daily shake (M10-M12). */
@RunWith(RobolectricTestRunner.class)
public class LotteryJobsTest {

	/**
	 * Served as the file img/mug.png, which the first product's main image points to.
	 */
	static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC";
	/**
	 * The doubled backslashes leave \r\n escapes in the JSON text, which the parser turns into
	 * line breaks, so the rules arrive as separate lines.
	 */
	static final String RULES = "活动日历\\r\\n每周一开始\\r\\n开奖日历\\r\\n每周五开奖\\r\\n开奖公示\\r\\n中奖名单公示三天\\r\\n解释权归本店";
	/**
	 * Activity 1 is open, with 5 people and item 11; activity 2 is over and already holds two
	 * entries, none of them a winner. The only shake prize is 30 coins, and the user starts with
	 * 100 coins and a limit of 2 shakes.
	 */
	static final String DATA = "{'config':{'Tel':'4001234567','QQ':'1','QQGroup':'2','Email':'a@b.c','Coin':'10','ServerIP':'127.0.0.1',"
			+ "'QingcunVersion':'','choujiangImg':'','choujianContent':'','ShakeLimit':2},"
			+ "'users':[{'UserId':1,'Account':'amy','UserNick':'Amy'}],'sessions':[{'UserId':1,'Session':'s1'}],"
			+ "'coins':[{'UserID':1,'LoveCoin':100}],'files':[{'Path':'img/mug.png','Base64':'" + PNG + "'}],"
			+ "'skus':[{'SkuId':5,'ItemId':11,'SukName':'红色','Price':99,'Quantity':10}],"
			+ "'products':[{'ItemId':11,'Title':'Mug','SalePrice':99,'OldPrice':120,'MainImg':'{base}img/mug.png','ItemImgs':[]},"
			+ "{'ItemId':12,'Title':'Scarf','SalePrice':50,'OldPrice':60,'MainImg':'','ItemImgs':[]}],"
			+ "'lotteryActivities':[{'ActID':1,'StartTime':'2024-06-01 00:00:00','EndTime':'2099-01-01 12:00:00','PeopleNumber':5,"
			+ "'PrizeNumber':2,'State':1,'ItemId':11,'Content':'" + RULES + "'},"
			+ "{'ActID':2,'StartTime':'2024-01-01 00:00:00','EndTime':'2024-02-01 12:00:00','PeopleNumber':2,'PrizeNumber':2,"
			+ "'State':1,'ItemId':12,'Content':'" + RULES + "'}],"
			+ "'lotteryEntries':[{'ActID':2,'UserId':1,'RealName':'张三丰','Mobile':'13812345678','IsPrize':0,'Created':'2024-01-05 10:00:00'},"
			+ "{'ActID':2,'UserId':2,'RealName':'李四','Mobile':'13900001111','IsPrize':0,'Created':'2024-01-06 10:00:00'}],"
			+ "'shakePrizes':[{'Type':-1,'Weight':1,'Coin':30}]}";

	@After
	public void tearDown() {
		AppDriver.stop();
		// The session is static: leave no user behind for other tests.
		UserSession.getInstance().clearUser();
	}

	/** Serves the data, logs user 1 in and starts the app from its launcher. */
	static JsonObject start() throws Exception {
		AppDriver.serve(AppDriver.json(DATA));
		UserSession.getInstance().saveUser(new User(1, "amy", "", "Amy", "", "", 1, 0, "", "s1"));
		// Written before launch so the launch path sees this app version under the duide setting.
		SettingStore.putSetting("duide", App.versionName);
		Activity welcome = AppDriver.launch();
		// Lets 2.1 s of looper time pass so the launch screen's delayed start is pending for
		// follow.
		AppDriver.idleFor(2100);
		AppDriver.follow(welcome);
		return AppDriver.server.data();
	}

	/** A screen opened by a server-sent app link, as IndexActivity.openAppLink opens it. */
	static <T extends Activity> T openLink(String activity) throws Exception {
		// The act parameter carries the full class name of the screen to open.
		IndexActivity.openAppLink(MainActivity.instance, "openapp://app?act=com.garnelio.code." + activity);
		return AppDriver.follow(MainActivity.instance);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void m10JoinTheLotteryWithTheSavedAddress() throws Exception {
		JsonObject data = start();
		// An address with every field empty makes the join button open the address screen instead
		// of the confirmation screen.
		SettingStore.saveAddress(new AddressEntity("", "", "", ""));
		final ChouJiangActivity lottery = openLink("ChouJiangActivity");
		AppDriver.until(() -> "立即参加".equals(lottery.joinButton.getText().toString()));
		assertEquals("5人参与", text(lottery, R.id.lyc_joincount));
		// The fourth line of the rules ends up in the award calendar field.
		assertEquals("每周五开奖", text(lottery, R.id.lyc_awardcalendar));
		lottery.joinButton.performClick();
		assertEquals(CodeAdressActivity.class.getName(), shadowOf(lottery).getNextStartedActivity().getComponent().getClassName());
		SettingStore.saveAddress(new AddressEntity("广东省 广州市", "天河路1号", "王小明", "13700001234"));
		lottery.joinButton.performClick();
		final ConfirmLotteryActivity confirm = AppDriver.follow(lottery);
		assertEquals("王小明", text(confirm, R.id.address_name));
		confirm.findViewById(R.id.confirm_joinbtn).performClick();
		AppDriver.until(() -> shadowOf(confirm).peekNextStartedActivity() != null);
		assertEquals("参与成功", ShadowToast.getTextOfLatestToast());
		CheckLotteryProgressActivity progress = AppDriver.follow(confirm);
		assertEquals("已参与抽奖", text(progress, R.id.lotterydesc));
		// The new entry is appended after the two in DATA, so it sits at index 2, with the city
		// taken as the second word of the region string.
		JsonObject entry = data.getAsJsonArray("lotteryEntries").get(2).getAsJsonObject();
		assertEquals("广州市", entry.get("City").getAsString());
		// Joining raises the activity's count from 5 to 6 on the server.
		assertEquals(6, data.getAsJsonArray("lotteryActivities").get(0).getAsJsonObject().get("PeopleNumber").getAsInt());
	}

	@Test
	public void m11MyEntriesAndTheWinnersOfADrawnLottery() throws Exception {
		JsonObject data = start();
		// An existing entry for user 1 in activity 1 turns the join button into the progress
		// button.
		data.getAsJsonArray("lotteryEntries").add(AppDriver.json("{'ActID':1,'UserId':1,'RealName':'张三丰','Mobile':'13812345678',"
				+ "'IsPrize':0,'Created':'2024-06-02 10:00:00'}"));
		SettingStore.saveAddress(new AddressEntity("广东省 广州市", "天河路1号", "张三丰", "13812345678"));
		final ChouJiangActivity lottery = openLink("ChouJiangActivity");
		AppDriver.until(() -> "查看进度".equals(lottery.joinButton.getText().toString()));
		lottery.findViewById(R.id.lyc_listname).performClick();
		final LotteryListActivity list = AppDriver.follow(lottery);
		AppDriver.until(() -> list.items.size() == 2);
		AppDriver.idle();
		assertEquals("[返回, 零元抽奖, Mug, ￥0, ￥99, 限量2件, 已有5人参与, Scarf, ￥0, ￥50, 限量2件, 已开奖]",
				AppDriver.text(list.getWindow().getDecorView()));
		ListView rows = (ListView) list.findViewById(R.id.lotterylist);
		// Row 1 is activity 2, the one already drawn.
		rows.performItemClick(rows.getChildAt(1), 1, 1);
		final CheckLotteryProgressActivity check = AppDriver.follow(list);
		AppDriver.until(() -> check.names.size() == 2 && text(check, R.id.lotterydesc).startsWith("恭喜您中奖了"));
		AppDriver.idle();
		// Names and phone numbers appear masked: a three-character name keeps its first and last
		// character, a two-character name keeps its first, and an 11-digit number keeps its first
		// three and last four digits.
		assertTrue(AppDriver.text(check.getWindow().getDecorView()).endsWith("张*丰, 138****5678, 李*, 139****1111]"));
		// Viewing the drawn activity leaves the first DATA entry marked as a winner on the server.
		assertEquals(1, data.getAsJsonArray("lotteryEntries").get(0).getAsJsonObject().get("IsPrize").getAsInt());
	}

	@Test
	public void m12ShakingThePhoneWinsCoins() throws Exception {
		JsonObject data = start();
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// The sensor must be added before the screen opens so that the screen finds an
		// accelerometer to listen to.
		shadowOf(sensors).addSensor(accelerometer);
		final ShotEventActivity shake = openLink("ShotEventActivity");
		AppDriver.until(() -> !shake.isLocked);
		assertEquals("今天剩余次数:2", shake.shotTipText.getText().toString());
		// Two readings 100 ms apart in real time, the second with a large change in x and y, give
		// the screen a sudden move to react to.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 0, 0, 9 }).build());
		Thread.sleep(100);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 150, 150, 9 }).build());
		AppDriver.until(() -> shake.slideDialog != null && shake.slideDialog.isShowing());
		assertEquals("[+30, 恭喜抽中爱心币, 点击查看爱心币]", AppDriver.text(shake.slideDialog.getWindow().getDecorView()));
		assertEquals("今天剩余次数:1", shake.shotTipText.getText().toString());
		// 100 starting coins plus the 30-coin prize.
		assertEquals(130, data.getAsJsonArray("coins").get(0).getAsJsonObject().get("LoveCoin").getAsInt());
		shake.slideDialog.findViewById(R.id.dialog_layout2).performClick();
		assertEquals(LoveCoinActivity.class.getName(), shadowOf(shake).getNextStartedActivity().getComponent().getClassName());
	}

	/** After the last shake won coins, the "no shakes left" panel opens nothing. */
	@Test
	public void m12TheNoShakesLeftPanelAfterACoinWinOpensNothing() throws Exception {
		// With a limit of 1, the first win also uses up the day's shakes, which is why the wait
		// includes isLocked.
		start().getAsJsonObject("config").addProperty("ShakeLimit", 1);
		final ShotEventActivity shake = openLink("ShotEventActivity");
		AppDriver.until(() -> !shake.isLocked);
		// A click on the wheel triggers a shake without sensor events.
		shake.findViewById(R.id.handwheel).performClick();
		AppDriver.until(() -> shake.slideDialog != null && shake.slideDialog.isShowing() && shake.isLocked);
		assertEquals("[+30, 恭喜抽中爱心币, 点击查看爱心币]", AppDriver.text(shake.slideDialog.getWindow().getDecorView()));
		shake.findViewById(R.id.handwheel).performClick();
		assertTrue(AppDriver.text(shake.slideDialog.getWindow().getDecorView()).contains("今天发射完了"));
		shake.slideDialog.findViewById(R.id.dialog_layout2).performClick();
		assertEquals(null, shadowOf(shake).getNextStartedActivity());
	}

	@Test
	public void m12AProductPrizeGoesIntoTheCart() throws Exception {
		start().add("shakePrizes", AppDriver.array("[{'Type':18,'Weight':1,'ItemId':11}]"));
		final ShotEventActivity shake = openLink("ShotEventActivity");
		AppDriver.until(() -> !shake.isLocked);
		shake.findViewById(R.id.handwheel).performClick();
		AppDriver.until(() -> shake.slideDialog != null && shake.slideDialog.isShowing());
		// 99 out of 120 is 0.825, shown as a discount of 8.2.
		assertEquals("[Mug, 120.0, 再摇一次, ￥99.0(8.2折)购买]", AppDriver.text(shake.slideDialog.getWindow().getDecorView()));
		shake.slideDialog.findViewById(R.id.shot_donebtn).performClick();
		AppDriver.until(() -> CarDao.getCarItems(shake).size() == 1);
		// The prize goes in with sku 5, the only sku item 11 has.
		assertEquals(5, CarDao.getCarItems(shake).get(0).getSkuId());
	}

	@Test
	public void m12NoShakesLeftTodayLocksTheWheel() throws Exception {
		JsonObject data = start();
		data.getAsJsonObject("config").addProperty("ShakeLimit", 0);
		final ShotEventActivity shake = openLink("ShotEventActivity");
		// A limit of 0 shows zero shakes left as soon as the screen has loaded.
		AppDriver.until(() -> shake.shotTipText.getText().toString().equals("今天剩余次数:0"));
		shake.findViewById(R.id.handwheel).performClick();
		// No wait is needed: with nothing left, the click shows the dialog at once.
		assertTrue(shake.slideDialog.isShowing());
		assertTrue(AppDriver.text(shake.slideDialog.getWindow().getDecorView()).contains("今天发射完了"));
		AppDriver.idleFor(1000);
		// The server's shake record for today keeps a count of 0, so the locked click sent no
		// shake.
		assertEquals(0, data.getAsJsonArray("shakes").get(0).getAsJsonObject().get("Count").getAsInt());
	}
}
