/*
 * Tests the in-app web page screen as reached from home tiles, from a forum post's game button and
 * from the exit dialog. home extends GameJobsTest.data with a plain page tile, a tile whose URL
 * asks for login and a forum post tile, plus one bar, one post and two served pages, then reaches
 * the home tab through GameJobsTest.home. Link taps go straight to the WebView's client. Page
 * contents are checked by fetching the last loaded URL from the server, while the shadow WebView
 * supplies that URL and counts navigation calls.
 */
package com.garnelio.main.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.garnelio.AppDriver;
import com.garnelio.girdgame.GameJobsTest;
import com.garnelio.main.IndexActivity;
import com.garnelio.main.MainActivity;
import com.garnelio.main.R;
import com.garnelio.setting.UserLoginRegisterActivity;
import com.garnelio.user.UserSession;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {

	@After
	public void tearDown() {
		AppDriver.stop();
	}

	/** The games data with home tiles for a web page, a login-only page and a forum post with a game, and the pages. */
	private static IndexActivity home() throws Exception {
		JsonObject data = GameJobsTest.data();
		// The tiles in module 119 bind in order to first_new_1, first_new_2 and first_new_3.
		JsonArray tiles = data.getAsJsonObject("recommendModules").getAsJsonArray("119");
		// Replaces game 1's tile with a type 21 page tile named '活动', which becomes the page
		// title.
		tiles.set(0, AppDriver.json("{'RecId':2,'Type':21,'RecObject':'{base}news.html','Name':'活动','Image':'{base}files/t2.png'}"));
		// islogin=1 in the URL makes this tile require a signed-in user.
		tiles.add(AppDriver.json("{'RecId':3,'Type':21,'RecObject':'{base}sign.html?islogin=1','Name':'每日签到','Image':'{base}files/t3.png'}"));
		// Type 19 opens post 5, whose GameList supplies the game button.
		tiles.add(AppDriver.json("{'RecId':4,'Type':19,'PostId':5,'Name':'攻略','Image':'{base}files/t4.png'}"));
		data.add("bars", AppDriver.array("[{'BarID':1,'Title':'游戏吧','Remark':'','Icon':''}]"));
		data.add("posts", AppDriver.array("[{'PostID':5,'BarID':1,'CId':1,'UserID':1,'Title':'农场攻略','Subtitle':'种田心得','Content':'先种麦子','Imgs':'{base}files/p1.png','Status':1,"
				+ "'GameList':[{'AppId':1,'AppName':'星际农场','AppUrl':'{base}farm.html','StarLevel':6,'DownNums':7}]}]"));
		data.add("pages", AppDriver.json("{'sign.html':'<html><body>签到页</body></html>'}"));
		// The link's act names the class to start, objectid is 7, and param is URL-encoded JSON.
		// &amp; is the HTML form of '&', which links undoes.
		data.getAsJsonObject("pages").addProperty("news.html", "<html><body>本周新闻 <a href=\"openapp://openlink.example?"
				+ "act=com.garnelio.taobao.TaobaoActivity&amp;objectid=7&amp;param=%7B%22from%22%3A%22web%22%7D\">淘宝</a></body></html>");
		AppDriver.serve(data);
		return GameJobsTest.home();
	}

	private static String fetch(String url) throws Exception {
		InputStream in = new URL(url).openStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		// Reads 4096 bytes at a time until read returns -1 at the end of the stream. The collected
		// bytes are then decoded as UTF-8.
		for (int n; (n = in.read(b)) > 0;) {
			out.write(b, 0, n);
		}
		in.close();
		return out.toString("UTF-8");
	}

	/** The links of the page the WebActivity shows, as the server serves it. */
	private static List<String> links(WebActivity page) throws Exception {
		List<String> out = new ArrayList<String>();
		Matcher m = Pattern.compile("href=\"([^\"]*)\"").matcher(fetch(web(page).getLastLoadedUrl()));
		while (m.find()) {
			// Hrefs are returned in page order, with '&amp;' turned back into '&' so they can be
			// tapped as real URLs.
			out.add(m.group(1).replace("&amp;", "&"));
		}
		return out;
	}

	/** The exit dialog's recommended-games page, from the home tab's back key. */
	private static WebActivity recommendedGames(IndexActivity home) throws Exception {
		// The back key on the home tab shows the exit dialog, whose yes button opens the
		// recommended-games page.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.btn_yes).performClick();
		return AppDriver.follow(home);
	}

	private static ShadowWebView web(WebActivity page) {
		return shadowOf((WebView) page.findViewById(R.id.webview));
	}

	/** A tap on a link in the page, as the WebView hands it to its client. */
	private static void tapLink(WebActivity page, String url) {
		ShadowWebView w = web(page);
		// The page load is skipped; whatever the client does with the URL is what the test sees.
		w.getWebViewClient().shouldOverrideUrlLoading((WebView) page.findViewById(R.id.webview), url);
	}

	@Test
	public void homeWebTileOpensTheServersPageWithItsNavigationBar() throws Exception {
		IndexActivity home = home();
		String base = AppDriver.server.baseUrl();
		WebActivity page = GameJobsTest.openTile(home, R.id.first_new_1);
		assertEquals("活动", ((TextView) page.findViewById(R.id.module_title_text_view)).getText().toString());
		assertEquals(base + "news.html", web(page).getLastLoadedUrl());
		assertTrue(fetch(web(page).getLastLoadedUrl()).contains("本周新闻"));
		// A page from a home tile shows the bottom navigation bar.
		assertEquals(View.VISIBLE, page.findViewById(R.id.bottomlayout).getVisibility());

		// Runs the load callbacks for the first page before the tap.
		web(page).performSuccessfulPageLoadClientCallbacks();
		tapLink(page, base + "sign.html");
		AppDriver.idle();
		// After the tap and loading sign.html, the loading bar is hidden again.
		assertEquals(base + "sign.html", web(page).getLastLoadedUrl());
		assertEquals(View.GONE, page.findViewById(R.id.loadingbar).getVisibility());
		// The two pages shown, in the WebView's history.
		web(page).pushEntryToHistory(base + "news.html");
		web(page).pushEntryToHistory(base + "sign.html");
		// Back, forward and refresh are each passed to the WebView exactly once.
		page.findViewById(R.id.btn_back).performClick();
		assertEquals(1, web(page).getGoBackInvocations());
		page.findViewById(R.id.btn_go).performClick();
		assertEquals(1, web(page).getGoForwardInvocations());
		page.findViewById(R.id.btn_refresh).performClick();
		assertEquals(1, web(page).getReloadInvocations());
		page.findViewById(R.id.backBt).performClick();
		// The top back button returns to MainActivity and finishes the page.
		assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		assertTrue(page.isFinishing());
	}

	@Test
	public void loginLinkGoesThroughTheLoginScreenAndLinksThenCarryTheUserId() throws Exception {
		IndexActivity home = home();
		String base = AppDriver.server.baseUrl();
		UserLoginRegisterActivity login = GameJobsTest.openTile(home, R.id.first_new_2);
		// Tapping the login-only tile sends a signed-out user to the login screen with a
		// please-log-in toast.
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		GameJobsTest.logIn(login);
		WebActivity page = AppDriver.follow(login);
		// After login the page is opened with userid and userSeeion appended to its existing query
		// with '&'.
		assertEquals(base + "sign.html?islogin=1&userid=1&userSeeion=" + UserSession.getInstance().getSession(),
				web(page).getLastLoadedUrl());
		assertEquals("每日签到", ((TextView) page.findViewById(R.id.module_title_text_view)).getText().toString());
		tapLink(page, base + "news.html");
		// Later links get userid=1 added. '?' is used when the link has no query, '&' when it
		// does, as in week=2&userid=1.
		assertEquals(base + "news.html?userid=1", web(page).getLastLoadedUrl());
		tapLink(page, base + "news.html?week=2");
		assertEquals(base + "news.html?week=2&userid=1", web(page).getLastLoadedUrl());
	}

	@Test
	public void forumGameLinkOpensThePageWhoseShareNeedsLogin() throws Exception {
		IndexActivity home = home();
		Activity post = GameJobsTest.openTile(home, R.id.first_new_3);
		final View game = post.findViewById(R.id.gameforumbutton);
		// The post's game button gets its listener only after the post data arrives.
		AppDriver.until(() -> shadowOf(game).getOnClickListener() != null);
		game.performClick();
		WebActivity page = AppDriver.follow(post);
		assertEquals(AppDriver.server.baseUrl() + "farm.html", web(page).getLastLoadedUrl());
		assertEquals("星际农场", ((TextView) page.findViewById(R.id.module_title_text_view)).getText().toString());
		// Pages from a post's game hide the bottom navigation bar and show their own back button.
		assertEquals(View.GONE, page.findViewById(R.id.bottomlayout).getVisibility());
		assertEquals(View.VISIBLE, page.findViewById(R.id.backbtn).getVisibility());

		page.findViewById(R.id.shareBt).performClick();
		// Sharing needs a signed-in user, so the first share click opens the login screen.
		GameJobsTest.logIn(AppDriver.<Activity>follow(page));
		page.findViewById(R.id.shareBt).performClick();
		Dialog share = ShadowDialog.getLatestDialog();
		assertTrue(share.isShowing());
		// Choosing a share option closes the dialog.
		share.findViewById(R.id.wxtext).performClick();
		assertFalse(share.isShowing());
		page.findViewById(R.id.backbtn).performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void exitDialogYesOpensTheRecommendedGamesPageOfThisServer() throws Exception {
		IndexActivity home = home();
		WebActivity page = recommendedGames(home);
		// The page comes from the same server as the app's data.
		assertEquals(AppDriver.server.baseUrl() + "special/GameDetial.aspx", web(page).getLastLoadedUrl());
		String games = fetch(web(page).getLastLoadedUrl());
		assertTrue(games, games.contains("星际农场") && games.contains("海底探险"));
		assertEquals("精品推荐", ((TextView) page.findViewById(R.id.module_title_text_view)).getText().toString());
		// Choosing yes records exit_dialog_show as "true" in the 'date' preferences.
		assertEquals("true", home.getSharedPreferences("date", Context.MODE_PRIVATE).getString("exit_dialog_show", ""));
	}

	@Test
	public void appLinksInPagesDownloadAnApkOnceAndStartActivitiesWithParams() throws Exception {
		IndexActivity home = home();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		WebActivity page = recommendedGames(home);
		// The first link on the recommended page is game 1's apk link.
		String apk = links(page).get(0);
		tapLink(page, apk);
		// The toast names the game being downloaded, and one progress notification appears.
		assertEquals("正在下载\"星际农场\"", ShadowToast.getTextOfLatestToast());
		NotificationManager nm = (NotificationManager) page.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(nm).size());
		// The second tap of the same link comes while the first download runs. The test then waits
		// for the single installer intent.
		tapLink(page, apk);
		AppDriver.until(() -> {
			Intent i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
			return i != null && Intent.ACTION_VIEW.equals(i.getAction());
		});
		assertEquals("application/vnd.android.package-archive", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getType());
		// Logged once as a speciatopic entry for object 1.
		AppDriver.until(() -> GameJobsTest.logs("speciatopic", "objectId", "1") == 1);

		WebActivity news = GameJobsTest.openTile(home, R.id.first_new_1);
		String link = links(news).get(0);
		tapLink(news, link);
		Intent taobao = shadowOf(news).getNextStartedActivity();
		assertEquals("com.garnelio.taobao.TaobaoActivity", taobao.getComponent().getClassName());
		// The param JSON's keys become string extras on the started activity, here from=web, and
		// the tap is logged for object 7.
		assertEquals("web", taobao.getStringExtra("from"));
		AppDriver.until(() -> GameJobsTest.logs("speciatopic", "objectId", "7") == 1);
		// the same link in a page from another site opens nothing
		((WebView) news.findViewById(R.id.webview)).loadUrl("http://other.example/news.html");
		// With a page from another site loaded, the same openapp link starts nothing.
		tapLink(news, link);
		assertNull(shadowOf(news).getNextStartedActivity());
	}
}
