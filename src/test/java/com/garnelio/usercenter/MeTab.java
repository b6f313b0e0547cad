/*
 * Shared setup for the user-centre tests. serve() builds base data with two users and their
 * sessions, merges a test's extra collections in and starts the server. signIn() puts a user into
 * the static UserSession, open() walks from the launcher to the Me tab, and reset() undoes serve
 * and signIn. Because serve clears the session, signIn must come after serve.
 */
package com.garnelio.usercenter;

import android.app.Activity;

import com.garnelio.AppDriver;
import com.garnelio.main.App;
import com.garnelio.main.MainActivity;
import com.garnelio.main.R;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.user.User;
import com.garnelio.user.UserSession;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/** Test support for the account, letter and user-centre jobs: their data, a signed-in user, the Me tab. */
public final class MeTab {

	private MeTab() {
	}

	/** Serves the config and users 1 Alice (password "secret1") and 2 Bob, with this data added. */
	public static JsonObject serve(String more) throws Exception {
		JsonObject d = AppDriver.json("{'config':{'Tel':'4001234567','QQ':'10001','QQGroup':'20002','Email':'help@shop.test','Coin':'10','ServerIP':'127.0.0.1','QingcunVersion':'','choujiangImg':'','choujianContent':''},"
				+ "'users':[{'UserId':1,'Account':'13800000001','PassWord':'" + pw("secret1") + "','UserNick':'Alice','Avatar':'','Sex':1},"
				+ "{'UserId':2,'Account':'13800000002','PassWord':'" + pw("secret2") + "','UserNick':'Bob','Avatar':'{base}bob.png','Sex':0}],"
				+ "'sessions':[{'UserId':1,'Session':'s1'},{'UserId':2,'Session':'s2'}]}");
		// more is a list of top-level members without surrounding braces. Each of its keys
		// replaces a base key of the same name or adds a new one, and an empty string adds
		// nothing.
		JsonObject add = AppDriver.json("{" + more + "}");
		for (String k : add.keySet()) {
			d.add(k, add.get(k));
		}
		// The returned object is the one handed to the server, so tests read server-side changes
		// from it, as the favourites test does with likes.
		AppDriver.serve(d);
		// Clears the session last, so any signIn must follow this call.
		UserSession.getInstance().clearUser();
		SettingStore.putSetting("duide", App.versionName);
		return d;
	}

	/** Stops the server and logs out: UserSession keeps its user in a static across tests. */
	public static void reset() {
		AppDriver.stop();
		UserSession.getInstance().clearUser();
	}

	/** The password as the app sends it (upper-case MD5). */
	public static String pw(String text) {
		return com.garnelio.tools.util.AppUtils.encode(text).toUpperCase();
	}

	/** Saves user id as logged in with its session, as the login callback does. */
	public static void signIn(int id, String nick, String session) {
		// The Account is "1380000000" followed by the id, which matches the seeded accounts only
		// for one-digit ids.
		User u = new Gson().fromJson("{\"UserId\":" + id + ",\"Account\":\"1380000000" + id + "\",\"UserNick\":\"" + nick
				+ "\",\"Avatar\":\"\",\"Sex\":1,\"Session\":\"" + session + "\"}", User.class);
		UserSession.getInstance().saveUser(u);
	}

	/** From the launcher to the tabs, then the Me tab (mainLaout4). */
	public static UserCenterMainActivity open() throws Exception {
		// The same walk as LoveCoinJobsTest.meTab; the "duide" setting has already been written by
		// serve().
		Activity welcome = AppDriver.launch();
		AppDriver.idleFor(2100);
		MainActivity main = AppDriver.follow(welcome);
		main.findViewById(R.id.mainLaout4).performClick();
		return AppDriver.currentTab(main);
	}
}
