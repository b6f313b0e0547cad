package com.garnelio.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.frontia.FrontiaUser;
import com.baidu.frontia.api.FrontiaAuthorization;
import com.garnelio.AppDriver;
import com.garnelio.main.MainActivity;
import com.garnelio.main.R;
import com.garnelio.user.UserSession;
import com.garnelio.usercenter.MeTab;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPendingIntent;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	@After
	public void tearDown() {
		AppDriver.stop();
	}

	static void type(Activity a, int id, String text) {
		a.findViewById(id).requestFocus();
		shadowOf(a).setCurrentFocus(a.findViewById(id));
		((EditText) a.findViewById(id)).setText(text);
	}

	static <T extends Activity> T open(String screen, String flag) throws Exception {
		Intent i = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), "com.garnelio.setting." + screen));
		return AppDriver.start(flag == null ? i : i.putExtra("flag", flag).putExtra("data", "{base}page.html?id=3").putExtra("title", "活动"));
	}

	/** Logs in on the login/register screen and waits for its answer. */
	static void logIn(final UserLoginRegisterActivity a, String phone, String password) throws Exception {
		type(a, R.id.login_phone_edit, phone);
		type(a, R.id.login_secret_edit, password);
		ShadowToast.reset();
		a.findViewById(R.id.loginbtn).performClick();
		AppDriver.until(() -> ShadowToast.shownToastCount() > 0);
	}

	/** A1: from the Me tab, a wrong password is refused, the right one logs Alice in and the screen closes. */
	@Test
	public void logInWithPhoneAndPassword() throws Exception {
		MeTab.serve("");
		MeTab.open().findViewById(R.id.loginregister).performClick();
		final UserLoginRegisterActivity login = AppDriver.follow(MainActivity.instance);
		logIn(login, "13800000001", "secret9");
		assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
		logIn(login, "13800000001", "secret1");
		assertEquals("登录成功！！", ShadowToast.getTextOfLatestToast());
		AppDriver.until(() -> login.isFinishing());
		assertEquals(Arrays.asList(1, "Alice"), Arrays.asList(UserSession.getInstance().getUserId(), UserSession.getInstance().getUserNick()));
		JsonObject session = AppDriver.server.data().getAsJsonArray("sessions").get(2).getAsJsonObject();
		assertEquals(UserSession.getInstance().getSession(), session.get("Session").getAsString());
	}

	/** A1: the register panel refuses a taken phone and a short password, then registers, logs in and posts the welcome notice. */
	@Test
	public void registerOnTheSlidePanel() throws Exception {
		final JsonObject data = MeTab.serve("");
		final UserLoginRegisterActivity reg = open("UserLoginRegisterActivity", null);
		reg.findViewById(R.id.openregisterlayout).performClick();
		AppDriver.frames(reg, 30);
		assertEquals("注册", ((TextView) reg.findViewById(R.id.title)).getText().toString());
		type(reg, R.id.register_nick_edit, "Carol");
		type(reg, R.id.register_phone_edit, "13800000002");
		type(reg, R.id.register_secret_edit, "carol123");
		reg.findViewById(R.id.registerbtn).performClick();
		AppDriver.until(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
		type(reg, R.id.register_phone_edit, "13800000003");
		type(reg, R.id.register_secret_edit, "c123");
		reg.findViewById(R.id.registerbtn).performClick();
		assertEquals("请输入6到16位的密码！", ShadowToast.getTextOfLatestToast());
		type(reg, R.id.register_secret_edit, "carol123");
		reg.findViewById(R.id.registerbtn).performClick();
		AppDriver.until(() -> reg.isFinishing());
		JsonObject carol = data.getAsJsonArray("users").get(2).getAsJsonObject();
		assertEquals(Arrays.asList("13800000003", "Carol", MeTab.pw("carol123")), Arrays.asList(carol.get("Account").getAsString(),
				carol.get("UserNick").getAsString(), carol.get("PassWord").getAsString()));
		assertEquals(3, UserSession.getInstance().getUserId());
		assertEquals(1, UserSession.getInstance().getNewLetters());
		NotificationManager nm = (NotificationManager) reg.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent notice = shadowOf(shadowOf(nm).getNotification(1).contentIntent).getSavedIntent();
		assertEquals("com.garnelio.letter.LetterChatActivity", notice.getComponent().getClassName());
		assertEquals("-10000", notice.getStringExtra("Consignee"));
	}

	/** A1: after login each gated caller's flag decides what follows. */
	@Test
	public void afterLoginEachFlagRoutesBack() throws Exception {
		MeTab.serve("");
		for (String flag : new String[] { "SendFroumActivity", "ChouJiangActivity", "WebActivity", "ShotEventActivity" }) {
			UserSession.getInstance().clearUser();
			final UserLoginRegisterActivity login = open("UserLoginRegisterActivity", flag);
			logIn(login, "13800000002", "secret2");
			AppDriver.until(() -> login.isFinishing());
			Intent next = shadowOf(login).getNextStartedActivity();
			if (flag.equals("SendFroumActivity") || flag.equals("ChouJiangActivity")) {
				assertEquals(flag, 101, shadowOf(login).getResultCode());
			} else if (flag.equals("WebActivity")) {
				assertEquals("{base}page.html?id=3&userid=2&userSeeion=" + UserSession.getInstance().getSession(), next.getStringExtra("url"));
				assertEquals("活动", next.getStringExtra("title"));
			} else if (flag.equals("ShotEventActivity")) {
				assertEquals("com.garnelio.usercenter.LoveCoinActivity", next.getComponent().getClassName());
			}
		}
	}
}
