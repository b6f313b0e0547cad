/*
 * Checks the Me tab and the screens it leads to under Robolectric. Each test serves MeTab's base
 * data plus its own collections and reads server changes back from the returned object. A test
 * signs a user in after serve, because serve clears the session, then opens the Me tab or starts a
 * screen directly. tearDown calls MeTab.reset so that neither the server nor the static session
 * leaks into the next test.
 */
package com.garnelio.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garnelio.AppDriver;
import com.garnelio.main.MainActivity;
import com.garnelio.main.R;
import com.garnelio.setting.UserDataActivity;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.user.UserSession;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UserCenterJobsTest {

	@After
	public void tearDown() {
		MeTab.reset();
	}

	/** U1: the Me tab shows the signed-in user, coins, the new red packet and unread letters; each row opens its screen. */
	@Test
	public void meTabShowsAccountCoinsBadgesAndOpensEachRow() throws Exception {
		// Alice has 120 coins, one red-packet rule and two unread letters addressed to her, which
		// the badges show as 1 and 2.
		MeTab.serve("'coins':[{'UserID':1,'LoveCoin':120},{'UserID':2,'LoveCoin':7}],"
				+ "'redPacketRules':[{'Type':1,'Money':10,'Days':30,'Reamrk':'注册红包'}],"
				+ "'letters':[{'LetterID':1,'Sender':2,'Consignee':1,'Content':'Hi','Created':'2026-01-01 10:00:00','IsRead':0},"
				+ "{'LetterID':2,'Sender':2,'Consignee':1,'Content':'Hello?','Created':'2026-01-01 10:01:00','IsRead':0}]");
		MeTab.signIn(1, "Alice", "s1");
		final UserCenterMainActivity me = MeTab.open();
		final TextView coins = (TextView) me.findViewById(R.id.mylovecointv);
		// Waits for all three values, since they are filled in separately.
		AppDriver.until(() -> "120".equals(coins.getText().toString()) && me.redpackNumber.getVisibility() == View.VISIBLE
				&& "2".equals(me.letterNumber.getText().toString()));
		assertEquals(Arrays.asList("1", "2"), Arrays.asList(me.redpackNumber.getText().toString(), me.letterNumber.getText().toString()));
		assertTrue(AppDriver.text(me.getWindow().getDecorView()), AppDriver.texts(me.getWindow().getDecorView()).contains("Alice"));
		assertTrue(AppDriver.texts(me.getWindow().getDecorView()).contains("ID1"));
		// The login/register entry is hidden for a signed-in user.
		assertEquals(View.GONE, me.findViewById(R.id.loginregister).getVisibility());

		// rows and screens are parallel arrays: clicking rows[i] must start screens[i].
		int[] rows = { R.id.setBt, R.id.lay_usercenter_mycollection, R.id.lay_usercenter_feedback, R.id.userletter,
				R.id.lay_usercenter_myorder, R.id.lay_usercenter_lovecoin, R.id.lay_usercenter_myforum,
				R.id.lay_usercenter_myattention, R.id.lay_usercenter_mylovecoin, R.id.lay_usercenter_address, R.id.user_redpack };
		String[] screens = { "setting.SettingActivity", "usercenter.MyCollectionActivity", "usercenter.UserFeedBackActivity",
				"letter.UserMyPriMsgActivity", "usercenter.UserOrderActivity", "usercenter.LoveCoinActivity",
				"usercenter.UserMyMsgActivity", "usercenter.UserMyGzActivity", "usercenter.LoveCoinRechargeActivity",
				"code.order.CodeAdressActivity", "usercenter.RedPackActivity" };
		for (int i = 0; i < rows.length; i++) {
			me.findViewById(rows[i]).performClick();
			Intent next = shadowOf(MainActivity.instance).getNextStartedActivity();
			assertEquals("com.garnelio." + screens[i], next.getComponent().getClassName());
			// Each started intent is also run, so a screen that fails on startup with this data
			// fails this test too.
			AppDriver.start(next);
		}
	}

	/** U2: favourites show Alice's products newest first; edit mode deletes the selected ones on the server. */
	@Test
	public void favouritesListEditAndDelete() throws Exception {
		// Alice likes products 11, 12 and 13, each on a later day; Bob's like of 11 must survive
		// her deletions.
		JsonObject data = MeTab.serve("'products':[{'ItemId':11,'Title':'Tea','SalePrice':12.5,'SellNums':'3'},"
				+ "{'ItemId':12,'Title':'Cup','SalePrice':8,'SellNums':'5'},{'ItemId':13,'Title':'Pot','SalePrice':30,'SellNums':'1'}],"
				+ "'likes':[{'UserId':1,'Type':1,'ObjectId':11,'Created':'2026-01-01 10:00:00'},{'UserId':1,'Type':1,'ObjectId':12,'Created':'2026-01-02 10:00:00'},"
				+ "{'UserId':1,'Type':1,'ObjectId':13,'Created':'2026-01-03 10:00:00'},{'UserId':2,'Type':1,'ObjectId':11,'Created':'2026-01-03 10:00:00'}]");
		MeTab.signIn(1, "Alice", "s1");
		MeTab.open().findViewById(R.id.lay_usercenter_mycollection).performClick();
		final MyCollectionActivity favs = AppDriver.follow(MainActivity.instance);
		AppDriver.until(() -> favs.gridView.getChildCount() == 3);
		// Newest like first, so Pot, Cup, Tea. Each cell gives the title, SalePrice printed as a
		// double, and SellNums.
		assertEquals(Arrays.asList("Pot", "30.0", "1", "Cup", "8.0", "5", "Tea", "12.5", "3"), AppDriver.texts(favs.gridView));
		// Cell 1 is Cup, ItemId 12.
		favs.gridView.performItemClick(favs.gridView.getChildAt(1), 1, 1);
		assertEquals("12", shadowOf(favs).getNextStartedActivity().getStringExtra("Cid"));

		favs.findViewById(R.id.collection_edit).performClick();
		// its text is gone in edit mode: the button keeps its size to be tapped again
		AppDriver.idle();
		assertTrue(favs.findViewById(R.id.collection_edit).getWidth() > 0);
		// Selects cells 0 and 2, Pot and Tea; after the delete only Cup remains and the selection
		// set is emptied.
		favs.gridView.performItemClick(favs.gridView.getChildAt(0), 0, 0);
		favs.gridView.performItemClick(favs.gridView.getChildAt(2), 2, 2);
		favs.findViewById(R.id.delete_tv).performClick();
		AppDriver.until(() -> favs.collectedGoods.size() == 1 && favs.selectedItemIds.isEmpty());
		assertEquals("Cup", favs.collectedGoods.get(0).getTitle());
		// Only Alice's likes of 13 and 11 were removed on the server. Her like of 12 and Bob's
		// like of 11, on the same product 11, remain.
		assertEquals("[{\"UserId\":1,\"Type\":1,\"ObjectId\":12,\"Created\":\"2026-01-02 10:00:00\"},"
				+ "{\"UserId\":2,\"Type\":1,\"ObjectId\":11,\"Created\":\"2026-01-03 10:00:00\"}]", data.get("likes").toString());
	}

	/** U3: the hotline row asks first, then dials the number the server gave. */
	@Test
	public void hotlineDialsTheServersNumber() throws Exception {
		// No user is signed in; the hotline needs only the config's Tel value.
		MeTab.serve("");
		UserCenterMainActivity me = MeTab.open();
		// The stored Tel carries dashes, so the test waits until the config has been saved in that
		// form.
		AppDriver.until(() -> "400-1234-567".equals(SettingStore.getSetting("Tel")));
		me.findViewById(R.id.lay_usercenter_hotline).performClick();
		// In this dialog the negative button is the one that dials.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppDriver.idle();
		Intent dial = shadowOf(MainActivity.instance).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:400-1234-567", dial.getDataString());
	}

	/** U4: feedback sends nothing while empty, then stores the text with the user and closes. */
	@Test
	public void feedbackIsSentAndStored() throws Exception {
		final JsonObject data = MeTab.serve("");
		MeTab.signIn(2, "Bob", "s2");
		MeTab.open().findViewById(R.id.lay_usercenter_feedback).performClick();
		final UserFeedBackActivity form = AppDriver.follow(MainActivity.instance);
		// The empty first submit is given half a second; the single feedback row counted below
		// shows it stored nothing.
		form.findViewById(R.id.feedbacksub).performClick();
		AppDriver.idleFor(500);
		form.feedbackEdit.setText("Please add gift wrap");
		form.findViewById(R.id.feedbacksub).performClick();
		// The form closes only after a successful submit, so finishing marks the request as done.
		AppDriver.until(() -> form.isFinishing());
		assertEquals("反馈提交成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, data.getAsJsonArray("feedback").size());
		JsonObject f = data.getAsJsonArray("feedback").get(0).getAsJsonObject();
		assertEquals(Arrays.asList("2", "Please add gift wrap"), Arrays.asList(f.get("UserId").getAsString(), f.get("Content").getAsString()));
	}

	/** The old user centre (opened by class name) shows the account; U5: its header opens the profile, where sex changes. */
	@Test
	public void oldUserCentreOpensProfileWhereSexChanges() throws Exception {
		// 45.6 coins, which the old centre shows rounded to 46.
		final JsonObject data = MeTab.serve("'coins':[{'UserID':1,'LoveCoin':45.6}]");
		MeTab.signIn(1, "Alice", "s1");
		// Started by class name through a ComponentName rather than a class literal.
		final UserCenterActivity centre = AppDriver.start(new Intent().setComponent(
				new ComponentName(RuntimeEnvironment.getApplication(), "com.garnelio.usercenter.UserCenterActivity")));
		AppDriver.until(() -> "46".equals(centre.moneyNumText.getText().toString()));
		assertTrue(AppDriver.texts(centre.findViewById(R.id.linear_logined)).containsAll(Arrays.asList("Alice", "普通会员", "ID1")));
		centre.findViewById(R.id.linear_login).performClick();
		final UserDataActivity profile = AppDriver.follow(centre);
		final TextView sex = (TextView) profile.findViewById(R.id.sexTv);
		// Sex 1, set by signIn, shows as the first label; item 1 of the sex dialog switches it to
		// the other.
		assertEquals(Arrays.asList("13800000001", "Alice", "男"), Arrays.asList(((TextView) profile.findViewById(R.id.accentTv)).getText().toString(),
				((TextView) profile.findViewById(R.id.nickNameTv)).getText().toString(), sex.getText().toString()));
		profile.findViewById(R.id.sexChangeLL).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		AppDriver.until(() -> "女".equals(sex.getText().toString()));
		// The change is saved both in the server's user row, as Sex 0, and in the session's User.
		assertEquals(0, data.getAsJsonArray("users").get(0).getAsJsonObject().get("Sex").getAsInt());
		assertEquals(0, UserSession.getInstance().getUser().getSex());
	}
}
