/*
 * Runs the whole app against a JSON data file and prints each screen it reaches, for a person to
 * read instead of assert. It serves the file through AppDriver, launches the app and follows every
 * activity started in turn, tapping the guide image whenever the guide screen appears. If the last
 * screen is a TabActivity, it builds the current tab's activity and lets its requests answer
 * before printing it.
 */
package com.garnelio;

import android.app.Activity;
import android.app.TabActivity;

import com.garnelio.main.DuideActivity;
import com.garnelio.main.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Host runner (not part of the test run): starts the stand-in server with a data file, starts the
 * app from its launcher and prints each screen the user reaches with its visible texts.
 * mvn -B test -Dtest=StartApp -Dgarnelio.data=stubs/server/data.json
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		// Without the system property, the data file is read relative to the working directory.
		String file = System.getProperty("garnelio.data", "stubs/server/data.json");
		JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject();
		AppDriver.serve(data);
		System.out.println("stand-in server: " + AppDriver.server.baseUrl() + " with " + file);
		Activity screen = AppDriver.launch();
		show(screen);
		// Advances the looper 2.1 s so a delayed start posted by the first screen comes due.
		AppDriver.idleFor(2100);
		// peek leaves the intent in place; follow then takes it, so the loop ends once a screen
		// starts nothing further.
		while (org.robolectric.Shadows.shadowOf(screen).peekNextStartedActivity() != null) {
			screen = AppDriver.follow(screen);
			show(screen);
			if (screen instanceof DuideActivity) {
				System.out.println("  (the user taps the guide)");
				screen.findViewById(R.id.duide_iv).performClick();
			}
		}
		if (screen instanceof TabActivity) {
			final Activity tab = AppDriver.currentTab((TabActivity) screen);
			// lets the home page's requests come back for three seconds
			for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; Thread.sleep(50)) {
				AppDriver.idleFor(50);
			}
			show(tab);
		}
		// Stops the server and clears the session, as the JUnit tests do after each run.
		AppDriver.stop();
	}

	private static void show(Activity a) {
		System.out.println("screen: " + a.getClass().getName());
		System.out.println("  texts: " + AppDriver.texts(a.getWindow().getDecorView()));
	}
}
