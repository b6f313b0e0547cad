/*
 * Drives the game section of the app end to end under Robolectric. Each test serves data through
 * AppDriver's server, launches the app through its welcome screen to the home tab, and taps the
 * first home tile to reach game 1's detail screen. It then checks what the screen shows, the
 * intents the app started, and what the server logged or counted. The helpers data, home,
 * openTile, logIn and logs are also called from WebJobsTest, so their seeded data and their order
 * of steps are shared by both classes. tearDown stops AppDriver after every test.
 */
package com.garnelio.girdgame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnelio.AppDriver;
import com.garnelio.main.App;
import com.garnelio.main.IndexActivity;
import com.garnelio.main.MainActivity;
import com.garnelio.main.R;
import com.garnelio.setting.UserLoginRegisterActivity;
import com.garnelio.tools.util.AppUtils;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.user.UserSession;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {

	/**
	 * The bytes of the served apk. The download test compares the installed file with this array
	 * byte for byte.
	 */
	static final byte[] APK = new byte[25000];

	/**
	 * A long intro, so the detail screen first shows only its opening lines and shows the whole
	 * text after a tap.
	 */
	static final String INTRO = "在星际间种田的游戏，播种、浇水、收获，再把粮食运到遥远的星球上去换取新的种子和飞船零件，一步一步建起自己的星际农场帝国。";

	/**
	 * Three games. Game 1 needs login (IsLogin 1) and names its start activity in AppStart. Game 2
	 * has Language 2 and an empty AppStart. Game 3's AppUrl has no http scheme and it has Sort 0,
	 * which makes the bad-link test download it straight from its tile.
	 */
	static final String GAMES = "'games':["
			+ "{'AppId':1,'AppName':'星际农场','AppIcon':'','AppBaginfo':'com.example.farm','AppType':1,'AppInfo':'" + INTRO + "','AppUrl':'{base}files/farm.apk','AppStart':'com.example.farm.Main','IsLogin':1,'Language':1,'version':'1.2','imgs':['{base}files/s1.png','{base}files/s2.png'],'UpdateTime':'2024-05-01 10:00:00','DownNums':7,'PacketSize':2048,'StarLevel':7,'Sort':-1},"
			+ "{'AppId':2,'AppName':'海底探险','AppIcon':'','AppBaginfo':'com.example.sea','AppType':0,'AppInfo':'潜水','AppUrl':'{base}files/sea.apk','AppStart':'','IsLogin':0,'Language':2,'version':'3.0','imgs':'','UpdateTime':'2024-06-02 10:00:00','DownNums':3,'PacketSize':1024,'StarLevel':4,'Sort':-1},"
			+ "{'AppId':3,'AppName':'坏链接','AppIcon':'','AppBaginfo':'com.example.bad','AppType':0,'AppInfo':'x','AppUrl':'www.example/bad.apk','AppStart':'','IsLogin':0,'Language':1,'version':'1','imgs':'','UpdateTime':'2024-06-03 10:00:00','DownNums':0,'PacketSize':10,'StarLevel':1,'Sort':0}]";

	/**
	 * Config block served next to the games. These tests only need it to be present.
	 */
	static final String CONFIG = "'config':{'Tel':'4001234567','QQ':'1','QQGroup':'2','Email':'a@b.c','Coin':'10','ServerIP':'','QingcunVersion':'','choujiangImg':'','choujianContent':''}";

	static {
		// The cast wraps every 256 bytes: index 255 holds -1, index 256 holds 0, and index 300
		// holds 44. A shifted or truncated copy therefore fails the array comparison.
		for (int i = 0; i < APK.length; i++) {
			APK[i] = (byte) i;
		}
	}

	@After
	public void tearDown() {
		AppDriver.stop();
	}

	/** Server with the games, a home tile of type 20 for game 1, two recommended games, the apk file and a user. */
	public static JsonObject data() {
		// Module 119's only tile (type 20, GameId 1) binds to R.id.first_new_1. Module 66 lists
		// games 2 and 3, which the detail screen shows as img_one and img_two. The files entry
		// serves APK at files/farm.apk as Base64. The user's password is stored as
		// AppUtils.encode's output upper-cased, while logIn types the plain form.
		return AppDriver.json("{" + GAMES + "," + CONFIG + ",'recommendModules':{'60':[],'119':[{'RecId':1,'Type':20,'GameId':1,'Name':'农场','Image':'{base}files/t1.png'}],"
				+ "'66':[{'RecId':5,'Type':20,'GameId':2},{'RecId':6,'Type':20,'GameId':3}]},"
				+ "'files':[{'Path':'files/farm.apk','Base64':'" + Base64.getEncoder().encodeToString(APK) + "'}],"
				+ "'users':[{'UserId':1,'Account':'13800000001','PassWord':'" + AppUtils.encode("secret1").toUpperCase() + "','UserNick':'阿农'}]}");
	}

	/** The home tab, from the launcher. */
	public static IndexActivity home() throws Exception {
		// Stored under the 'duide' key with the running version name. It must be set before launch
		// so the launched app already finds it.
		SettingStore.putSetting("duide", App.versionName);
		Activity welcome = AppDriver.launch();
		// Lets 2100 ms of scheduled time pass, so the welcome screen has started its next activity
		// before follow picks it up.
		AppDriver.idleFor(2100);
		MainActivity main = AppDriver.follow(welcome);
		// The home tab is hosted inside MainActivity, so it is fetched as that activity's current
		// tab.
		return AppDriver.currentTab(main);
	}

	/** Clicks a home tile once the home page has bound it, and starts what it asked for. */
	public static <T extends Activity> T openTile(IndexActivity home, int id) throws Exception {
		final View tile = home.findViewById(id);
		// Tiles get their click listener only after the home data arrives. A click before that
		// would do nothing, so the helper waits for the listener.
		AppDriver.until(() -> shadowOf(tile).getOnClickListener() != null);
		tile.performClick();
		// The home tab sits in MainActivity, so the start request from the tile is followed from
		// MainActivity.instance.
		return AppDriver.follow(MainActivity.instance);
	}

	private static GridGameInfoActivity detail() throws Exception {
		final GridGameInfoActivity info = openTile(home(), R.id.first_new_1);
		// rlayout_two becomes visible once the detail data is shown. Callers read the screen only
		// after that.
		AppDriver.until(() -> info.findViewById(R.id.rlayout_two).getVisibility() == View.VISIBLE);
		return info;
	}

	public static int logs(String kind, String key, String value) {
		int n = 0;
		// The lock on the server's data object is held while iterating, as every other read of it
		// in these tests does.
		synchronized (AppDriver.server.data()) {
			for (JsonElement e : AppDriver.server.data().getAsJsonArray("logs")) {
				JsonObject l = e.getAsJsonObject();
				// Each log entry must carry Kind and the given key. The value is compared as a
				// string, so numbers are passed as "1", "2".
				if (kind.equals(l.get("Kind").getAsString()) && value.equals(l.get(key).getAsString())) {
					n++;
				}
			}
		}
		return n;
	}

	/** Signs in on the login screen as the user types it. */
	public static void logIn(Activity login) throws Exception {
		EditText password = (EditText) login.findViewById(R.id.login_secret_edit);
		((EditText) login.findViewById(R.id.login_phone_edit)).setText("13800000001");
		password.setText("secret1");
		// Marks the password field as focused, as typing into it would, before the login button is
		// clicked.
		shadowOf(login).setCurrentFocus(password);
		login.findViewById(R.id.loginbtn).performClick();
		// Login completes asynchronously. The user id in the session turning to 1 is the sign that
		// it succeeded.
		AppDriver.until(() -> UserSession.getInstance().getUserId() == 1);
	}

	private static void install(String pkg) {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		// Registers a package with only a name and no activities. Whether a game can start then
		// depends only on its AppStart.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	@Test
	public void homeGameTileShowsDetailScreenshotsAndRecommendedGames() throws Exception {
		AppDriver.serve(data());
		GridGameInfoActivity info = detail();
		List<String> seen = AppDriver.texts(info.getWindow().getDecorView());
		// Game 2 shows 3 downloads and game 3 shows 0, taken from their DownNums. Game 1's
		// language text comes from Language 1.
		for (String s : new String[] { "星际农场", "大小：2.00MB", "下 载 ", "版本：1.2", "语言：简体中文", "下载次数：7",
				"更新时间：2024-05-01", "海底探险", "3人下载", "坏链接", "0人下载" }) {
			assertTrue(s + " in " + seen, seen.contains(s));
		}
		// One icon for each of game 1's two imgs entries.
		assertEquals(2, ((LinearLayout) info.findViewById(R.id.gameiconlayout)).getChildCount());
		assertEquals(View.GONE, info.findViewById(R.id.rlayout_three).getVisibility());
		TextView intro = (TextView) info.findViewById(R.id.txt_intro);
		// Before the tap the intro must start with its own text, not only with the expand icon.
		assertTrue("the intro's first lines, not just the look-more icon: " + intro.getText(), intro.getText().toString().startsWith("在星际间种田"));
		intro.performClick();
		assertEquals(INTRO, intro.getText().toString());

		info.findViewById(R.id.img_one).performClick();
		// img_one is game 2, whose Sort is -1, so it opens another detail screen instead of
		// downloading. Its Language 2 shows as a different language text.
		GridGameInfoActivity other = AppDriver.follow(info);
		assertTrue(AppDriver.texts(other.getWindow().getDecorView()).contains("语言：英文"));
		assertEquals("海底探险", ((TextView) other.findViewById(R.id.txt_gamename)).getText().toString());
	}

	@Test
	public void downloadButtonLogsFetchesApkWithProgressNotificationAndInstalls() throws Exception {
		AppDriver.serve(data());
		// Storage must be mounted, or the download is refused with the storage-card toast seen in
		// the last test.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		GridGameInfoActivity info = detail();
		Button download = (Button) info.findViewById(R.id.btn_download);
		download.performClick();
		// While the download runs, the button shows its in-progress label and is disabled, so a
		// second click cannot start it again.
		assertEquals("下 载 中", download.getText().toString());
		assertFalse(download.isEnabled());
		final NotificationManager nm = (NotificationManager) info.getSystemService(Context.NOTIFICATION_SERVICE);
		// A single progress notification while the download runs.
		assertEquals(1, shadowOf(nm).size());
		// The installer intent is started from the application context once the file is written,
		// so the test waits for it there.
		AppDriver.until(() -> {
			Intent i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
			return i != null && Intent.ACTION_VIEW.equals(i.getAction());
		});
		Intent installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", installer.getType());
		assertArrayEquals(APK, Files.readAllBytes(new File(installer.getData().getPath()).toPath()));
		// The file is named after the game, not after the last part of the URL.
		assertTrue(installer.getData().getPath().endsWith("星际农场.apk"));
		// The notification is removed once the download ends. The server logs action 1 for game 1
		// once, and its DownNums goes from 7 to 8.
		assertEquals(0, shadowOf(nm).size());
		assertEquals(1, logs("game", "action", "1"));
		synchronized (AppDriver.server.data()) {
			assertEquals(8, AppDriver.server.data().getAsJsonArray("games").get(0).getAsJsonObject().get("DownNums").getAsInt());
		}
	}

	@Test
	public void gameDownloadStartsFromAnHttpsLink() throws Exception {
		JsonObject data = data();
		// nothing answers on port 1: the download starts, then fails
		data.getAsJsonArray("games").get(0).getAsJsonObject().addProperty("AppUrl", "https://127.0.0.1:1/files/farm.apk");
		AppDriver.serve(data);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		GridGameInfoActivity info = detail();
		info.findViewById(R.id.btn_download).performClick();
		// No toast right after the click: the https link passes the link check, unlike game 3's
		// scheme-less one.
		assertNull(ShadowToast.getTextOfLatestToast());
		final NotificationManager nm = (NotificationManager) info.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(nm).size());
		// the failure is told, and its notification and file go
		AppDriver.until(() -> shadowOf(nm).size() == 0);
		assertEquals("下载失败，请检查网络", ShadowToast.getTextOfLatestToast());
		// The partly written file is removed from the garnelio folder of external storage.
		assertFalse(new File(Environment.getExternalStorageDirectory(), "garnelio/星际农场.apk").exists());
	}

	@Test
	public void installedGameStartsOnlyAfterLoginWithTheUsersLogin() throws Exception {
		AppDriver.serve(data());
		// Game 1 now counts as installed, so the detail button offers to start it.
		install("com.example.farm");
		GridGameInfoActivity info = detail();
		Button start = (Button) info.findViewById(R.id.btn_download);
		assertEquals("启 动 ", start.getText().toString());
		start.performClick();
		// Game 1 has IsLogin 1, so with no user signed in the first click opens the login screen
		// instead of the game.
		logIn(AppDriver.<UserLoginRegisterActivity>follow(info));

		start.performClick();
		Intent game = shadowOf(info).getNextStartedActivity();
		assertEquals(new ComponentName("com.example.farm", "com.example.farm.Main"), game.getComponent());
		// The game gets the session's user info string in its Login extra; it includes the user's
		// nick.
		assertEquals(UserSession.getInstance().getUserInfoStr(), game.getStringExtra("Login"));
		assertTrue(game.getStringExtra("Login").contains("阿农"));
		// Both clicks are logged with action 2, the one that led to login and the one that started
		// the game, hence the count of 2.
		AppDriver.until(() -> logs("game", "action", "2") == 2);
	}

	@Test
	public void badLinkMissingStorageAndUnlaunchableGameAreReported() throws Exception {
		AppDriver.serve(data());
		// Game 2 counts as installed, but its AppStart is empty, which leads to the start-failure
		// toast below.
		install("com.example.sea");
		GridGameInfoActivity info = detail();
		// A recommended game with Sort 0 downloads straight from its tile: its link is not http.
		info.findViewById(R.id.img_two).performClick();
		assertEquals("下载地址错误", ShadowToast.getTextOfLatestToast());
		// No storage card for a good link.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		info.findViewById(R.id.btn_download).performClick();
		assertEquals("请插入储存卡", ShadowToast.getTextOfLatestToast());
		// With no storage nothing is downloaded, so no installer intent was started.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
		// An installed game without a launcher activity.
		info.findViewById(R.id.img_one).performClick();
		GridGameInfoActivity sea = AppDriver.follow(info);
		sea.findViewById(R.id.btn_download).performClick();
		assertEquals("启动失败!", ShadowToast.getTextOfLatestToast());
	}
}
