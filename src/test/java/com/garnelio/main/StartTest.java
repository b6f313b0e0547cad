package com.garnelio.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.garnelio.AppDriver;
import com.garnelio.tools.util.SettingStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@After
	public void tearDown() {
		AppDriver.stop();
	}

	@Test
	public void launcherOpensTheTabsWhenNoLockIsSet() throws Exception {
		AppDriver.serve(AppDriver.json("{'config':{'Tel':'4001234567','QQ':'1','QQGroup':'2','Email':'a@b.c','Coin':'10','ServerIP':'127.0.0.1','QingcunVersion':'','choujiangImg':'','choujianContent':''}}"));
		SettingStore.putSetting("duide", App.versionName);
		Activity welcome = AppDriver.launch();
		assertEquals(WelcomeActivity.class, welcome.getClass());
		AppDriver.idleFor(2100);
		MainActivity main = AppDriver.follow(welcome);
		Activity home = AppDriver.currentTab(main);
		assertEquals(IndexActivity.class, home.getClass());
		AppDriver.until(() -> "400-1234-567".equals(SettingStore.getSetting("Tel")));
		assertTrue(welcome.isFinishing());
	}
}
