/*
 * Tests the app's start path and the main tabs' background jobs under Robolectric. The start path
 * runs from the launcher to the welcome page, the guide or the lock screen. The jobs cover device
 * registration, user sync, cart reminders, push messages and Back handling. Each test serves
 * CONFIG plus extra fragments through AppDriver and drives the launched activities. SettingStore
 * values carry state between launches within a test. CONFIG, startMain and serverHas are also used
 * by HomeJobsTest.
 */
package com.garnelio.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.garnelio.AppDriver;
import com.garnelio.cache.CarDao;
import com.garnelio.code.car.UserCarEntity;
import com.garnelio.code.car.UserCarMainActivity;
import com.garnelio.code.search.CodeSearchActivity;
import com.garnelio.forum.VideoDetailActivity;
import com.garnelio.main.web.WebActivity;
import com.garnelio.setting.PasswordActivity;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.user.User;
import com.garnelio.user.UserSession;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * Tel '4001234567' is stored by the app as "400-1234-567" once this config is read, as the
	 * first test checks.
	 */
	static final String CONFIG = "'config':{'Tel':'4001234567','QQ':'1','QQGroup':'2','Email':'a@b.c','Coin':'10','ServerIP':'127.0.0.1','QingcunVersion':'','choujiangImg':'{base}files/c.png','choujianContent':'国庆,199,20'}";

	@After
	public void tearDown() {
		AppDriver.stop();
		// the signed-in user is static app state that outlives the test
		UserSession.getInstance().clearUser();
	}

	/** From the launcher past the welcome page to the tabs. */
	static MainActivity startMain(String data) throws Exception {
		// A comma is added only before non-empty data, so callers pass fragments without a leading
		// comma. HomeJobsTest.openHome works the other way.
		AppDriver.serve(AppDriver.json("{" + CONFIG + (data.isEmpty() ? "" : "," + data) + "}"));
		// Skips the guide for this version so launch reaches the welcome page.
		SettingStore.putSetting("duide", App.versionName);
		Activity welcome = AppDriver.launch();
		AppDriver.idleFor(2100);
		// The 2100 ms idle lets the welcome page start its next screen before follow takes it.
		return AppDriver.follow(welcome);
	}

	@Test
	public void launcherOpensTheTabsWhenNoLockIsSet() throws Exception {
		// A config with empty choujiang fields still lets the start go through to the tabs.
		AppDriver.serve(AppDriver.json("{'config':{'Tel':'4001234567','QQ':'1','QQGroup':'2','Email':'a@b.c','Coin':'10','ServerIP':'127.0.0.1','QingcunVersion':'','choujiangImg':'','choujianContent':''}}"));
		SettingStore.putSetting("duide", App.versionName);
		Activity welcome = AppDriver.launch();
		assertEquals(WelcomeActivity.class, welcome.getClass());
		AppDriver.idleFor(2100);
		MainActivity main = AppDriver.follow(welcome);
		Activity home = AppDriver.currentTab(main);
		assertEquals(IndexActivity.class, home.getClass());
		// The stored Tel gains dashes (4001234567 to 400-1234-567) only after the config request
		// returns, hence the poll.
		AppDriver.until(() -> "400-1234-567".equals(SettingStore.getSetting("Tel")));
		assertTrue(welcome.isFinishing());
	}

	@Test
	public void firstStartShowsTheGuideOnceAndSkipOpensTheTabs() throws Exception {
		// Nothing stored under "duide", so launch goes straight to DuideActivity, which records
		// the current version there.
		Activity welcome = AppDriver.launch();
		DuideActivity guide = AppDriver.follow(welcome);
		assertTrue(welcome.isFinishing());
		assertEquals(App.versionName, SettingStore.getSetting("duide"));
		guide.findViewById(R.id.duide_iv).performClick();
		assertTrue(guide.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		// the next start of this version goes to the welcome page instead
		Activity again = AppDriver.launch();
		// Now that "duide" matches, the launched welcome page waits instead of finishing at once.
		assertFalse(again.isFinishing());
	}

	@Test
	public void storedLockRefusesAWrongDigitAndTheRightCodeOpensTheTabs() throws Exception {
		// The lock is stored as digits joined by '-'. Each of the four fields takes one digit and
		// is checked as it is typed.
		SettingStore.setPassword("1-2-3-4");
		SettingStore.putSetting("duide", App.versionName);
		Activity welcome = AppDriver.launch();
		AppDriver.idleFor(2100);
		PasswordActivity lock = AppDriver.follow(welcome);
		assertTrue(welcome.isFinishing());
		assertEquals("[返回, 返回, 输入密码, 请输入密码]", AppDriver.text(lock.findViewById(android.R.id.content)));
		EditText first = lock.findViewById(R.id.pw_edit01);
		// A wrong first digit (9 instead of 1) gives a toast, clears the field and keeps the
		// second field hidden.
		first.setText("9");
		assertEquals("密码输入错误", ShadowToast.getTextOfLatestToast());
		assertEquals("", first.getText().toString());
		assertEquals(View.GONE, lock.findViewById(R.id.pw_edit02).getVisibility());
		int[] fields = { R.id.pw_edit01, R.id.pw_edit02, R.id.pw_edit03, R.id.pw_edit04 };
		// Typing 1, 2, 3 and 4 in order matches "1-2-3-4", so the lock finishes and starts
		// MainActivity.
		for (int i = 0; i < 4; i++) {
			((EditText) lock.findViewById(fields[i])).setText(String.valueOf(i + 1));
		}
		assertTrue(lock.isFinishing());
		assertEquals(MainActivity.class, AppDriver.follow(lock).getClass());
	}

	@Test
	public void tabsRegisterTheDeviceSyncTheUserShowTheForumDotAndSwitch() throws Exception {
		// All posts are dated now. Two have Status 1 and one has Status 0, and the wait below
		// expects currentForumPage to reach 2 and the forum dot to show.
		String today = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		// The saved user's id and session (7, "s7") match the served session, so the sync can
		// fetch the avatar stored under "userimg".
		UserSession.getInstance().saveUser(new User(7, "amy", "", "Amy", "", "", 0, 0, "", "s7"));
		final MainActivity main = startMain("'sessions':[{'UserId':7,'Session':'s7'}],"
				+ "'users':[{'UserId':7,'Account':'amy','UserNick':'Amy','Avatar':'{base}files/amy.png'}],"
				+ "'posts':[{'PostID':1,'Status':1,'Created':'" + today + "'},{'PostID':2,'Status':1,'Created':'" + today + "'},"
				+ "{'PostID':3,'Status':0,'Created':'" + today + "'}]");
		// Three jobs finish on their own threads: device registration, the forum check and the
		// user sync. All three are awaited together.
		AppDriver.until(() -> !SettingStore.getSetting("Ident").isEmpty() && MainActivity.currentForumPage == 2
				&& SettingStore.getSetting("userimg").endsWith("files/amy.png"));
		String ident = SettingStore.getSetting("Ident");
		assertEquals(25, ident.length());
		JsonObject device;
		// The device record is copied under the server's lock so the asserts read a fixed
		// snapshot.
		synchronized (AppDriver.server.data()) {
			device = AppDriver.server.data().getAsJsonArray("devices").get(0).getAsJsonObject().deepCopy();
		}
		assertEquals(ident, device.get("Ident").getAsString());
		assertEquals(String.valueOf(SettingStore.getTemporaryUserId()), device.get("TempUserId").getAsString());
		assertEquals(View.VISIBLE, main.newForumPoint.getVisibility());

		// mainLaout3 switches to the "usercar" tab. The served data then comes to contain "交流区"
		// once that tab's request has run.
		main.findViewById(R.id.mainLaout3).performClick();
		assertEquals("usercar", main.getTabHost().getCurrentTabTag());
		AppDriver.until(() -> serverHas("交流区"));
	}

	@Test
	public void cartAddedThreeDaysAgoIsRemindedOnceAndTwoDaysAgoNot() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// One cart row plus an "addproducttocar" time three days back triggers a single reminder
		// at start. It has notification id 0, opens UserCarMainActivity and stores "3" in
		// "addproducttocarnum".
		CarDao.addToCar(app, new UserCarEntity("5", 1, 9, 1, "Teapot", 39.5, "9", "red", "a.jpg"));
		SettingStore.putSetting("addproducttocar", daysAgo(3));
		startMain("");
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = shadowOf(nm).getNotification(0);
		assertNotNull(n);
		assertEquals("亲，你购物车中还有商品没有结算！", n.tickerText);
		assertEquals(UserCarMainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		assertEquals("3", SettingStore.getSetting("addproducttocarnum"));

		nm.cancelAll();
		// Starting again with the same stored time posts nothing, so a given add is reminded once.
		startMain("");
		assertEquals(0, shadowOf(nm).size());
		// At two days back no reminder is posted at all.
		SettingStore.putSetting("addproducttocar", daysAgo(2));
		startMain("");
		assertEquals(0, shadowOf(nm).size());
	}

	/** Whether the server's data holds the text (read under its lock while requests run). */
	static boolean serverHas(String text) {
		// Matches against the whole JSON text, so the text may sit in any key or value.
		JsonObject data = AppDriver.server.data();
		synchronized (data) {
			return data.toString().contains(text);
		}
	}

	private static String daysAgo(int days) {
		// 3 days gives now − 259,200,000 − 60,000 ms. The extra minute keeps the span past the
		// full days by the time the app compares it. The L suffix makes the product a long, so
		// large day counts cannot overflow an int.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - days * 86400000L - 60000));
	}

	@Test
	public void pushMessagesBuildTheirNotificationsAndOpeningOneSearches() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Type 15 builds notification 1, whose intent opens a search with advID set to the type
		// and searchContent set to typename. Its content view shows the title.
		push(app, "{'type':15,'title':'New toys','typename':'Toys','serverip':'127.0.0.1','url':''}");
		Intent search = shadowOf(shadowOf(nm).getNotification(1).contentIntent).getSavedIntent();
		assertEquals(CodeSearchActivity.class.getName(), search.getComponent().getClassName());
		assertEquals("15", search.getStringExtra("advID"));
		assertEquals("Toys", search.getStringExtra("searchContent"));
		View shown = shadowOf(nm).getNotification(1).contentView.apply(app, new FrameLayout(app));
		assertTrue(AppDriver.texts(shown).contains("New toys"));

		// Type 3 replaces notification 1 with one opening WebActivity, carrying url and typename
		// as title.
		push(app, "{'type':3,'title':'Sale','typename':'Sale page','serverip':'','url':'page/sale.html'}");
		Intent web = shadowOf(shadowOf(nm).getNotification(1).contentIntent).getSavedIntent();
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("page/sale.html", web.getStringExtra("url"));
		assertEquals("Sale page", web.getStringExtra("title"));

		// a negative type opens the named screen; a video screen takes only numeric values as forumid
		push(app, "{'type':-1,'title':'Watch','typename':'','serverip':'','url':'com.garnelio.forum.VideoDetailActivity','param':{'id':'42','from':'push'}}");
		// Param 'id' arrives as forumid "42", and 'from' is left out.
		Intent video = shadowOf(shadowOf(nm).getNotification(1).contentIntent).getSavedIntent();
		assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
		assertEquals("42", video.getStringExtra("forumid"));
		assertNull(video.getStringExtra("from"));

		// Opening a notification starts a search with the alert text as searchContent.
		broadcast(app, new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
				.putExtra(JPushInterface.EXTRA_ALERT, "robe"));
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(CodeSearchActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("robe", next.getStringExtra("searchContent"));
	}

	private static void push(Application app, String message) throws Exception {
		// Single quotes become double quotes so the message is strict JSON. Any apostrophe inside
		// a value is changed too.
		broadcast(app, new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(app.getPackageName())
				.putExtra(JPushInterface.EXTRA_MESSAGE, message.replace('\'', '"')));
	}

	/** Delivers to the receivers the manifest registers for the intent, as Android does (Robolectric's sendBroadcast reaches only registered ones). */
	private static void broadcast(Application app, Intent intent) throws Exception {
		List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
		// Exactly one manifest receiver must match each intent. newInstance needs that receiver to
		// have a public no-argument constructor.
		assertEquals(1, receivers.size());
		for (ResolveInfo r : receivers) {
			((BroadcastReceiver) Class.forName(r.activityInfo.name).newInstance()).onReceive(app, intent);
		}
	}

	@Test
	public void backOnATabAsksBeforeLeavingNoFinishesThenBackTwiceLeaves() throws Exception {
		MainActivity main = startMain("");
		IndexActivity home = AppDriver.currentTab(main);
		// Before the first Back, "exit_dialog_show" holds "false", so Back shows the dialog.
		assertEquals("false", home.getSharedPreferences("date", Context.MODE_PRIVATE).getString("exit_dialog_show", ""));
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertFalse(home.isFinishing());
		assertEquals("[要离开了吗？, 精品推荐, 退出]", AppDriver.text(dialog.getWindow().getDecorView()));
		// The no button dismisses the dialog, finishes the tab and records "true", which switches
		// later Back presses to the double-press rule.
		dialog.findViewById(R.id.btn_no).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(home.isFinishing());
		assertEquals("true", home.getSharedPreferences("date", Context.MODE_PRIVATE).getString("exit_dialog_show", ""));

		// once answered, Back asks for a second press instead
		IndexActivity again = AppDriver.currentTab(main);
		// The two presses come with no idle between them, so they fall within the app's
		// double-press interval. The second finishes the tab and stores "exittime".
		again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出界面！", ShadowToast.getTextOfLatestToast());
		assertFalse(again.isFinishing());
		again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(again.isFinishing());
		assertFalse(again.getSharedPreferences("date", Context.MODE_PRIVATE).getString("exittime", "").isEmpty());
	}
}
