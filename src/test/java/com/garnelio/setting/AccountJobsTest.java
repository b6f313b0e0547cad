/*
 * Drives the account and settings screens under Robolectric against a fake server seeded by
 * MeTab.serve, and checks toasts, finished activities, the UserSession singleton and the server's
 * JSON rows. The helpers type into a field after focusing it, open a setting screen by simple
 * class name with optional login-flag extras, log in and wait for the answer toast, and fill the
 * four lock boxes one digit at a time. Each test seeds the server first and then clicks through
 * screens. AppDriver.until, idle and follow pump the app until a condition holds or the next
 * started activity can be taken. MeTab.reset runs after every test.
 */
package com.garnelio.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.frontia.FrontiaUser;
import com.baidu.frontia.api.FrontiaAuthorization;
import com.garnelio.AppDriver;
import com.garnelio.main.App;
import com.garnelio.main.MainActivity;
import com.garnelio.main.R;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.user.UserSession;
import com.garnelio.usercenter.MeTab;
import com.garnelio.usercenter.UserCenterMainActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	/**
	 * Runs after every test, so whatever MeTab holds from one test's serve or open calls is reset
	 * before the next test seeds its own data.
	 */
	@After
	public void tearDown() {
		MeTab.reset();
	}

	/**
	 * Focus is set both through requestFocus and through the shadow's current-focus before the
	 * text is set, so code reading the activity's focused view sees this field; the id must name
	 * an EditText or the cast throws.
	 */
	static void type(Activity a, int id, String text) {
		a.findViewById(id).requestFocus();
		shadowOf(a).setCurrentFocus(a.findViewById(id));
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * Builds an explicit intent for a class in com.garnelio.setting named by screen; T is
	 * unchecked, so the caller's variable type must match that screen or a ClassCastException
	 * follows.
	 */
	static <T extends Activity> T open(String screen, String flag) throws Exception {
		Intent i = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), "com.garnelio.setting." + screen));
		// With a null flag no extras are added at all; with a flag, the data URL template and
		// title ride along, and the WebActivity route in afterLoginEachFlagRoutesBack expects to
		// see them again in the next intent.
		return AppDriver.start(flag == null ? i : i.putExtra("flag", flag).putExtra("data", "{base}page.html?id=3").putExtra("title", "活动"));
	}

	/** Logs in on the login/register screen and waits for its answer. */
	static void logIn(final UserLoginRegisterActivity a, String phone, String password) throws Exception {
		type(a, R.id.login_phone_edit, phone);
		type(a, R.id.login_secret_edit, password);
		// Clearing earlier toasts first means the wait below ends only on the toast this click
		// produces.
		ShadowToast.reset();
		a.findViewById(R.id.loginbtn).performClick();
		// Both a refusal and a success show a toast, so waiting for any toast covers both, and
		// callers then read the latest one.
		AppDriver.until(() -> ShadowToast.shownToastCount() > 0);
	}

	/** A1: from the Me tab, a wrong password is refused, the right one logs Alice in and the screen closes. */
	@Test
	public void logInWithPhoneAndPassword() throws Exception {
		MeTab.serve("");
		MeTab.open().findViewById(R.id.loginregister).performClick();
		// follow hands back the activity that MainActivity started from the login/register click.
		final UserLoginRegisterActivity login = AppDriver.follow(MainActivity.instance);
		// The wrong password comes first because a refusal leaves the screen open, so the same
		// activity takes the second attempt.
		logIn(login, "13800000001", "secret9");
		assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
		logIn(login, "13800000001", "secret1");
		assertEquals("登录成功！！", ShadowToast.getTextOfLatestToast());
		AppDriver.until(() -> login.isFinishing());
		assertEquals(Arrays.asList(1, "Alice"), Arrays.asList(UserSession.getInstance().getUserId(), UserSession.getInstance().getUserNick()));
		// The token the client holds must equal the Session of the third entry, index 2, of the
		// server's sessions array.
		JsonObject session = AppDriver.server.data().getAsJsonArray("sessions").get(2).getAsJsonObject();
		assertEquals(UserSession.getInstance().getSession(), session.get("Session").getAsString());
	}

	/** A1: the register panel refuses a taken phone and a short password, then registers, logs in and posts the welcome notice. */
	@Test
	public void registerOnTheSlidePanel() throws Exception {
		final JsonObject data = MeTab.serve("");
		final UserLoginRegisterActivity reg = open("UserLoginRegisterActivity", null);
		reg.findViewById(R.id.openregisterlayout).performClick();
		// Thirty frames let the slide to the register panel finish before its title and fields are
		// read.
		AppDriver.frames(reg, 30);
		assertEquals("注册", ((TextView) reg.findViewById(R.id.title)).getText().toString());
		type(reg, R.id.register_nick_edit, "Carol");
		type(reg, R.id.register_phone_edit, "13800000002");
		type(reg, R.id.register_secret_edit, "carol123");
		reg.findViewById(R.id.registerbtn).performClick();
		// This refusal needs a server answer, so the test waits; the short-password toast below is
		// read without waiting, so that check happens on the click itself.
		AppDriver.until(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
		type(reg, R.id.register_phone_edit, "13800000003");
		// "c123" has four characters, below the six to sixteen the toast asks for.
		type(reg, R.id.register_secret_edit, "c123");
		reg.findViewById(R.id.registerbtn).performClick();
		assertEquals("请输入6到16位的密码！", ShadowToast.getTextOfLatestToast());
		type(reg, R.id.register_secret_edit, "carol123");
		reg.findViewById(R.id.registerbtn).performClick();
		AppDriver.until(() -> reg.isFinishing());
		// The fixture starts with two users, as qqSignInThroughFrontia asserts, so the new account
		// is appended at index 2 and gets user id 3; the stored password is compared with MeTab.pw
		// of the typed one.
		JsonObject carol = data.getAsJsonArray("users").get(2).getAsJsonObject();
		assertEquals(Arrays.asList("13800000003", "Carol", MeTab.pw("carol123")), Arrays.asList(carol.get("Account").getAsString(),
				carol.get("UserNick").getAsString(), carol.get("PassWord").getAsString()));
		assertEquals(3, UserSession.getInstance().getUserId());
		assertEquals(1, UserSession.getInstance().getNewLetters());
		NotificationManager nm = (NotificationManager) reg.getSystemService(Context.NOTIFICATION_SERVICE);
		// The shadow of the notification's PendingIntent gives back the Intent it wraps, here one
		// opening LetterChatActivity with Consignee "-10000".
		Intent notice = shadowOf(shadowOf(nm).getNotification(1).contentIntent).getSavedIntent();
		assertEquals("com.garnelio.letter.LetterChatActivity", notice.getComponent().getClassName());
		assertEquals("-10000", notice.getStringExtra("Consignee"));
	}

	/** A1: after login each gated caller's flag decides what follows. */
	@Test
	public void afterLoginEachFlagRoutesBack() throws Exception {
		MeTab.serve("");
		for (String flag : new String[] { "SendFroumActivity", "ChouJiangActivity", "WebActivity", "ShotEventActivity" }) {
			// Each flag starts from a guest session, so the login screen's after-login route runs
			// fresh every time.
			UserSession.getInstance().clearUser();
			final UserLoginRegisterActivity login = open("UserLoginRegisterActivity", flag);
			logIn(login, "13800000002", "secret2");
			AppDriver.until(() -> login.isFinishing());
			// The next intent is only checked for the WebActivity and ShotEventActivity flags; the
			// first two flags are checked through result code 101 instead.
			Intent next = shadowOf(login).getNextStartedActivity();
			if (flag.equals("SendFroumActivity") || flag.equals("ChouJiangActivity")) {
				assertEquals(flag, 101, shadowOf(login).getResultCode());
			} else if (flag.equals("WebActivity")) {
				// The expected URL is the data extra from open, "{base}page.html?id=3", followed
				// by "&userid=2&userSeeion=" and the session token, user 2 being the ...0002
				// account.
				assertEquals("{base}page.html?id=3&userid=2&userSeeion=" + UserSession.getInstance().getSession(), next.getStringExtra("url"));
				assertEquals("活动", next.getStringExtra("title"));
			} else if (flag.equals("ShotEventActivity")) {
				assertEquals("com.garnelio.usercenter.LoveCoinActivity", next.getComponent().getClassName());
			}
		}
	}

	/** A2: QQ sign-in is cancelled until the service gives an account; then thirdRegister creates and logs in its user. */
	@Test
	public void qqSignInThroughFrontia() throws Exception {
		final JsonObject data = MeTab.serve("");
		final UserLoginRegisterActivity login = open("UserLoginRegisterActivity", null);
		// A field is focused here, while qqSignInWithNoFocusedField runs the same flow with none.
		shadowOf(login).setCurrentFocus(login.findViewById(R.id.login_phone_edit));
		login.findViewById(R.id.qqlogin).performClick();
		// No Frontia result is queued, so the sign-in does not complete: after 500 ms the screen
		// is still open and the users array still holds two entries.
		AppDriver.idleFor(500);
		assertFalse(login.isFinishing());
		assertEquals(2, data.getAsJsonArray("users").size());
		// signed in, but the profile can't be had: the wait ends with a message
		FrontiaAuthorization.setNextResult(new FrontiaUser("qq-77", "token", 3600));
		login.findViewById(R.id.qqlogin).performClick();
		// The toast is read without waiting and the wait dialog is already closed, so the failed
		// detail fetch ends within the click.
		assertEquals("登录失败请检查网络！", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		FrontiaAuthorization.setNextResult(new FrontiaUser("qq-77", "token", 3600));
		// The detail carries the open id, nick, head image, gender and three empty fields; the
		// nick becomes the new account's UserNick.
		FrontiaAuthorization.setNextUserDetail(new FrontiaUser.FrontiaUserDetail("qq-77", "QQ Carol", "{base}head.png", "女", "", "", ""));
		login.findViewById(R.id.qqlogin).performClick();
		AppDriver.until(() -> login.isFinishing());
		JsonObject carol = data.getAsJsonArray("users").get(2).getAsJsonObject();
		// The third-party account is stored with Provider "1" and the open id from FrontiaUser.
		assertEquals(Arrays.asList("1", "qq-77", "QQ Carol"), Arrays.asList(carol.get("Provider").getAsString(),
				carol.get("OpenId").getAsString(), carol.get("UserNick").getAsString()));
		assertEquals(Arrays.asList(3, "QQ Carol"), Arrays.asList(UserSession.getInstance().getUserId(), UserSession.getInstance().getUserNick()));
		// The "qqsina_account" preference must contain the open id with a comma on each side.
		assertTrue(login.getSharedPreferences("date", 0).getString("qqsina_account", "").contains(",qq-77,"));
	}

	/** A2: QQ sign-in on the old login screen logs in and closes it while no field holds focus. */
	@Test
	public void qqSignInWithNoFocusedField() throws Exception {
		MeTab.serve("");
		// Unlike qqSignInThroughFrontia, no field is given focus before the QQ click.
		final UserLoginActivity login = open("UserLoginActivity", null);
		FrontiaAuthorization.setNextResult(new FrontiaUser("qq-78", "token", 3600));
		login.findViewById(R.id.qqlogin).performClick();
		assertEquals("登录失败请检查网络！", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		FrontiaAuthorization.setNextResult(new FrontiaUser("qq-78", "token", 3600));
		FrontiaAuthorization.setNextUserDetail(new FrontiaUser.FrontiaUserDetail("qq-78", "QQ Dan", "{base}head.png", "男", "", "", ""));
		login.findViewById(R.id.qqlogin).performClick();
		AppDriver.until(() -> login.isFinishing());
		assertEquals("QQ Dan", UserSession.getInstance().getUserNick());
	}

	/** Screens only a server link opens: the old register and login screens agree on the password; the old feedback screen closes. */
	@Test
	public void linkedOnlyScreensRegisterLogInAndClose() throws Exception {
		final JsonObject data = MeTab.serve("");
		final UserRegisterActivity reg = open("UserRegisterActivity", null);
		type(reg, R.id.accentEt, "13800000005");
		type(reg, R.id.passwordEt, "dave1234");
		reg.findViewById(R.id.regBt).performClick();
		// The missing nick is reported without a wait, so the check runs before any request.
		assertEquals("请填写昵称！", ShadowToast.getTextOfLatestToast());
		type(reg, R.id.nickNameEt, "Dave");
		reg.findViewById(R.id.regBt).performClick();
		AppDriver.until(() -> reg.isFinishing());
		assertEquals(3, UserSession.getInstance().getUserId());

		UserSession.getInstance().clearUser();
		final UserLoginActivity login = open("UserLoginActivity", null);
		type(login, R.id.userNameEd, "13800000005");
		// "dave12345" differs from the registered password only by a trailing 5, so the server
		// refuses it.
		type(login, R.id.pwdEd, "dave12345");
		login.findViewById(R.id.login_but).performClick();
		AppDriver.until(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		type(login, R.id.pwdEd, "dave1234");
		login.findViewById(R.id.login_but).performClick();
		AppDriver.until(() -> login.isFinishing());
		assertEquals(Arrays.asList(3, "Dave"), Arrays.asList(UserSession.getInstance().getUserId(), UserSession.getInstance().getUserNick()));

		Activity feedback = open("FeedBackActivity", null);
		feedback.findViewById(R.id.backBt).performClick();
		// The back button finishes the feedback screen within the click, so no wait is needed.
		assertTrue(feedback.isFinishing());
	}

	/**
	 * Opens the settings screen as a user would, through the Me tab's settings button, and returns
	 * the activity MainActivity started.
	 */
	static SettingActivity settings() throws Exception {
		MeTab.open().findViewById(R.id.setBt).performClick();
		return AppDriver.follow(MainActivity.instance);
	}

	/** A3: the settings' exit row logs the user out and hides itself; the Me tab then shows a guest's coins and favourites. */
	@Test
	public void logOutFromSettings() throws Exception {
		// User 1 has 120 coins and a favourite on product 11, so the logged-out Me tab showing 0
		// coins and an empty favourites list proves it no longer reads user 1's rows.
		MeTab.serve("'coins':[{'UserID':1,'LoveCoin':120}],'products':[{'ItemId':11,'Title':'Tea','SalePrice':12.5}],"
				+ "'likes':[{'UserId':1,'Type':1,'ObjectId':11,'Created':'2026-01-01 10:00:00'}]");
		// Sets user 1's session directly, without going through a login screen.
		MeTab.signIn(1, "Alice", "s1");
		SettingActivity settings = settings();
		View exit = settings.findViewById(R.id.exitlayout);
		assertEquals(View.VISIBLE, exit.getVisibility());
		exit.performClick();
		assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, exit.getVisibility());
		// Logging out leaves a user object whose id is -1 rather than removing it.
		assertEquals(-1, UserSession.getInstance().getUser().getUserId());
		final UserCenterMainActivity me = MeTab.open();
		// The coin count loads after the tab opens, hence the wait for "0".
		AppDriver.until(() -> "0".equals(text(me, R.id.mylovecointv)));
		me.findViewById(R.id.lay_usercenter_mycollection).performClick();
		final Activity favs = AppDriver.follow(MainActivity.instance);
		AppDriver.until(() -> favs.findViewById(R.id.emptylayout).getVisibility() == View.VISIBLE);
	}

	/** A4: the update check goes through the update service, which answers "no update". */
	@Test
	public void updateCheckSaysLatest() throws Exception {
		MeTab.serve("");
		SettingActivity settings = settings();
		settings.findViewById(R.id.checkupdatelayout).performClick();
		// Idling drains the update request and its answer so the toast exists when read.
		AppDriver.idle();
		assertEquals("已经是最新版本了", ShadowToast.getTextOfLatestToast());
		assertEquals("已是最新版本" + App.versionName, settings.versionText.getText().toString());
	}

	/** A5: clearing the cache asks first, then empties the cache's sub-folders and shows the new size. */
	@Test
	public void clearCacheEmptiesSubFolders() throws Exception {
		MeTab.serve("");
		// The cache folder gets one file in a sub-folder and one at its top level, so the test can
		// show only sub-folders are emptied.
		File dir = new File(Environment.getExternalStorageDirectory(), ".garnelio");
		File img = new File(dir, "img/a.jp");
		File keep = new File(dir, "keep.jp");
		img.getParentFile().mkdirs();
		// 1,500,000 plus 500,000 bytes gives the "2.0M" asserted below, a figure that matches
		// dividing by 1,000,000; after clearing only the 500,000-byte top-level file remains,
		// shown as "0.5M".
		Files.write(img.toPath(), new byte[1500000]);
		Files.write(keep.toPath(), new byte[500000]);
		final SettingActivity settings = settings();
		assertEquals("2.0M", settings.cacheSizeText.getText().toString());
		settings.findViewById(R.id.clearcachelayout).performClick();
		// The positive button of the confirmation dialog starts the clearing, which finishes
		// later, hence the wait for the done toast.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppDriver.until(() -> "清理完成！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("0.5M", settings.cacheSizeText.getText().toString());
		assertEquals(Arrays.asList(false, true), Arrays.asList(img.exists(), keep.exists()));
	}

	/** A6: about shows the version and the contacts the server gave. */
	@Test
	public void aboutShowsVersionAndContacts() throws Exception {
		MeTab.serve("");
		SettingActivity settings = settings();
		// The QQ group value reaches SettingStore from the server after settings open; waiting for
		// it first means About has the contact values when it is built.
		AppDriver.until(() -> "20002".equals(SettingStore.getSetting("QQGroup")));
		settings.findViewById(R.id.aboutuslayout).performClick();
		AboutActivity about = AppDriver.follow(settings);
		// The email text's "EMAIL：" prefix is stripped before comparing, while the QQ-group and QQ
		// texts are compared whole, each with its own colon form.
		assertEquals(Arrays.asList(App.versionName, "help@shop.test", "QQ群:20002", "QQ：10001"),
				Arrays.asList(text(about, R.id.version), text(about, R.id.contact_email_text).replace("EMAIL：", ""),
						text(about, R.id.contact_qqgroup_text), text(about, R.id.contact_qq_text)));
	}

	/**
	 * The id must name a TextView or the cast throws.
	 */
	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** A7: the privacy switch sets a lock (a mismatched repeat is refused), and switched off clears it after a correct entry. */
	@Test
	public void appLockSetThenCleared() throws Exception {
		MeTab.serve("");
		UserCenterMainActivity me = MeTab.open();
		// With no lock set, the switch opens PasswordActivity to set one; the same switch clicked
		// again later opens it to clear the lock.
		me.findViewById(R.id.switchbtn).performClick();
		final PasswordActivity set = AppDriver.follow(MainActivity.instance);
		enter(set.pwdInput1, set.pwdInput2, set.pwdInput3, set.pwdInput4, "1234");
		// The flip to the confirm page follows after a delay, so the test idles a second before
		// checking the flipper shows child 1.
		AppDriver.idleFor(1000);
		assertEquals(1, set.flipper.getDisplayedChild());
		enter(set.confirmInput1, set.confirmInput2, set.confirmInput3, set.confirmInput4, "1235");
		assertEquals("密码输入不一致，请重新输入！", ShadowToast.getTextOfLatestToast());
		// A mismatch clears only the last confirm box, so typing "4" there completes "1234" and
		// the lock is stored at once.
		assertEquals("", set.confirmInput4.getText().toString());
		set.confirmInput4.setText("4");
		// The stored password joins the four digits with hyphens.
		assertEquals("1-2-3-4", SettingStore.getPassword());
		AppDriver.idleFor(1000);
		assertTrue(set.isFinishing());

		me.findViewById(R.id.switchbtn).performClick();
		PasswordActivity clear = AppDriver.follow(MainActivity.instance);
		// "129" fills three boxes; the third digit 9 does not match the stored 3, so the error
		// toast shows and box three is emptied.
		enter(clear.pwdInput1, clear.pwdInput2, clear.pwdInput3, clear.pwdInput4, "129");
		assertEquals("密码输入错误", ShadowToast.getTextOfLatestToast());
		assertEquals("", clear.pwdInput3.getText().toString());
		// Typing resumes at box three, so only two boxes are needed and the two null slots are
		// never touched.
		enter(clear.pwdInput3, clear.pwdInput4, null, null, "34");
		// A correct entry empties the stored password and finishes the screen without any idle.
		assertEquals("", SettingStore.getPassword());
		assertTrue(clear.isFinishing());
	}

	/** A7: a first digit cleared while setting the lock is typed again and the lock is set. */
	@Test
	public void appLockFirstDigitRetyped() throws Exception {
		MeTab.serve("");
		MeTab.open().findViewById(R.id.switchbtn).performClick();
		final PasswordActivity set = AppDriver.follow(MainActivity.instance);
		// Typing and then deleting a first digit must not advance the boxes, so the full "5678"
		// still sets the lock afterwards.
		set.pwdInput1.setText("1");
		set.pwdInput1.setText("");
		enter(set.pwdInput1, set.pwdInput2, set.pwdInput3, set.pwdInput4, "5678");
		AppDriver.idleFor(1000);
		enter(set.confirmInput1, set.confirmInput2, set.confirmInput3, set.confirmInput4, "5678");
		assertEquals("5-6-7-8", SettingStore.getPassword());
	}

	/** Types one digit into each box in turn. */
	static void enter(EditText a, EditText b, EditText c, EditText d, String digits) {
		// Digits beyond four overflow the array; fewer digits leave the later boxes, which may
		// then be null, untouched.
		EditText[] boxes = { a, b, c, d };
		for (int i = 0; i < digits.length(); i++) {
			boxes[i].setText(digits.substring(i, i + 1));
		}
	}
}
