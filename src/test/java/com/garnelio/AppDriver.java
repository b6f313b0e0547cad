/*
 * Drives the app inside Robolectric: it runs a ShopServer with a test's JSON data and points the
 * app's server_url setting at it. It launches and follows activities the way Android would, and
 * reads back the texts a user sees. serve must run before launch so the first requests reach the
 * right server. stop drains ApiClient's executor, clears the static UserSession and shuts the
 * server down. The helpers share the static server field and the main looper, which idle, idleFor,
 * frames and until advance.
 */
package com.garnelio;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.garnelio.tools.net.ApiClient;
import com.garnelio.tools.util.CacheCleaner;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.user.UserSession;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import shopserver.ShopServer;

/** Test support: the stand-in server with a test's data, and the app driven as a user drives it. */
public final class AppDriver {

	public static ShopServer server;

	private AppDriver() {
	}

	/** Starts the stand-in server on a free port with this data and points the app's setting at it. */
	public static ShopServer serve(JsonObject data) throws Exception {
		// Only one server runs at a time, and the static field always names the live one.
		if (server != null) {
			server.stop();
		}
		server = ShopServer.start(0, data);
		SettingStore.putSetting("server_url", server.baseUrl());
		// The app reads ApiClient's static URLs directly too; getInstance() refreshes them.
		ApiClient.getInstance();
		return server;
	}

	/** Stops the server and signs the app's user out: the session is static and outlives a test. */
	public static void stop() {
		// Requests still queued finish against this server now, so no late answer lands in the next test.
		try {
			// get() returns once the empty task has run, so work queued ahead of it on the same
			// executor has had its turn.
			ReflectionHelpers.<ExecutorService>getField(ApiClient.getInstance(), "executor").submit(new Runnable() {
				public void run() {
				}
			}).get(20, TimeUnit.SECONDS);
		} catch (Exception e) {
			// A failure or a wait over 20 seconds fails the test rather than letting it continue
			// with requests in flight.
			throw new AssertionError(e);
		}
		UserSession.getInstance().clearUser();
		if (server != null) {
			server.stop();
			server = null;
		}
	}

	/** Parses JSON written with single quotes, to keep test data short. */
	public static JsonObject json(String text) {
		// Every single quote becomes a double quote, so "{'a':'b'}" parses as {"a":"b"}; test text
		// therefore cannot carry a literal apostrophe.
		return JsonParser.parseString(text.replace('\'', '"')).getAsJsonObject();
	}

	public static JsonArray array(String text) {
		return JsonParser.parseString(text.replace('\'', '"')).getAsJsonArray();
	}

	/** The activity the launcher starts, created, started and resumed. */
	public static Activity launch() throws Exception {
		// Robolectric gives each test its own storage folder, and the app keeps its cache folder in a
		// static set once: take the current test's folder, as a new process would.
		CacheCleaner.cacheDir = Environment.getExternalStorageDirectory() + "/.garnelio/";
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		assertNotNull("no launcher activity", intent);
		return start(intent);
	}

	@SuppressWarnings("unchecked")
	public static <T extends Activity> T start(Intent intent) throws Exception {
		// The intent must name an explicit component, since its class name is read here to build
		// the activity.
		Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		// setup() takes the activity through create, start and resume, as a real launch would.
		T a = (T) Robolectric.buildActivity(c, intent).setup().get();
		// Runs what the activity posted to the main looper while starting, so callers see the
		// first screen settled.
		idle();
		return a;
	}

	/** Starts the activity that {@code from} asked for last, as Android would. */
	public static <T extends Activity> T follow(Activity from) throws Exception {
		// getNextStartedActivity removes the intent it returns, so each follow consumes exactly
		// one start.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing was started from " + from.getClass().getSimpleName(), next);
		return start(next);
	}

	/**
	 * The activity of a TabActivity's current tab, started from the intent the tab was given.
	 * Robolectric's TabHost keeps the tabs but starts no activity in them (LocalActivityManager
	 * cannot run on SDK 35 there), so the tab's activity is built here with the TabActivity as
	 * its parent.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T currentTab(TabActivity tabs) throws Exception {
		TabHost host = tabs.getTabHost();
		Intent intent = shadowOf(shadowOf(host).getSpecByTag(host.getCurrentTabTag())).getContentAsIntent();
		Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(c, intent);
		// The parent is set before setup, so during onCreate the tab activity already sees the
		// TabActivity as its parent.
		ReflectionHelpers.setField(Activity.class, controller.get(), "mParent", tabs);
		T a = (T) controller.setup().get();
		idle();
		return a;
	}

	public static void idle() {
		// Runs the tasks that are due now without moving the looper's clock.
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void idleFor(long ms) {
		// Moves the looper clock forward, so delayed posts due within ms also run.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
	}

	/**
	 * Draws the activity's window once a frame (16 ms of looper time) for this many frames. Robolectric
	 * draws nothing itself, so views that move on in computeScroll (drag helpers, scrollers) need it.
	 */
	public static void frames(Activity a, int count) {
		// The 1x1 bitmap keeps nothing; only the draw pass and the computeScroll calls it triggers
		// matter.
		Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
		for (int i = 0; i < count; i++) {
			a.getWindow().getDecorView().draw(canvas);
			idleFor(16);
		}
	}

	/** Runs the main looper (and waits for the server's answers) until the condition holds. */
	public static void until(Callable<Boolean> done) throws Exception {
		// The ten-second limit is real time: each round advances the looper 50 ms, then sleeps 20
		// ms so server threads can answer.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
			if (done.call()) {
				return;
			}
			Thread.sleep(20);
		}
		// One last check means a condition met on the final round still passes.
		assertTrue("condition not reached in 10 s", done.call());
	}

	/** The texts a user sees under a view, in order. */
	public static List<String> texts(View v) {
		List<String> out = new ArrayList<String>();
		collect(v, out);
		return out;
	}

	public static String text(View v) {
		// The list's toString gives "[a, b]", the form that tests compare whole screens against.
		return texts(v).toString();
	}

	private static void collect(View v, List<String> out) {
		// INVISIBLE and GONE views are skipped together with everything under them.
		if (v == null || v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			// Empty texts are left out, so blank labels do not shift the order tests compare.
			if (t != null && t.length() > 0) {
				out.add(t.toString());
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			// Depth-first, with a parent's own text before its children's, which gives the
			// on-screen reading order.
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), out);
			}
		}
	}
}
