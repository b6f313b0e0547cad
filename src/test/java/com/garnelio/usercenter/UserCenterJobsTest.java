package com.garnelio.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garnelio.AppDriver;
import com.garnelio.main.MainActivity;
import com.garnelio.main.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserCenterJobsTest {

	@After
	public void tearDown() {
		AppDriver.stop();
	}

	/** U1: the Me tab shows the signed-in user, coins and the new red packet; each row opens its screen. */
	@Test
	public void meTabShowsAccountCoinsBadgesAndOpensEachRow() throws Exception {
		MeTab.serve("'coins':[{'UserID':1,'LoveCoin':120},{'UserID':2,'LoveCoin':7}],"
				+ "'redPacketRules':[{'Type':1,'Money':10,'Days':30,'Reamrk':'注册红包'}]");
		MeTab.signIn(1, "Alice", "s1");
		final UserCenterMainActivity me = MeTab.open();
		final TextView coins = (TextView) me.findViewById(R.id.mylovecointv);
		AppDriver.until(() -> "120".equals(coins.getText().toString()) && me.redpackNumber.getVisibility() == View.VISIBLE);
		assertEquals("1", me.redpackNumber.getText().toString());
		assertTrue(AppDriver.text(me.getWindow().getDecorView()), AppDriver.texts(me.getWindow().getDecorView()).contains("Alice"));
		assertTrue(AppDriver.texts(me.getWindow().getDecorView()).contains("ID1"));
		assertEquals(View.GONE, me.findViewById(R.id.loginregister).getVisibility());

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
			AppDriver.start(next);
		}
	}
}
