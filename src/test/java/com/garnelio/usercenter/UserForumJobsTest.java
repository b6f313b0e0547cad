/*
 * Exercises the user-centre forum screens, namely an author's posts, my posts, my follows and
 * people to follow, against a fake server seeded from ForumJobsTest.DATA with a user logged in
 * through ForumJobsTest.login. setUp seeds the server, clears the session and the static dialog
 * fields, and only then logs in, so every test starts from the same logged-in state. The menu
 * helper opens the Community screen, pops its menu and follows the chosen row's activity. Follow
 * tests edit or read the server's "follows" rows directly to check what the screens sent.
 */
package com.garnelio.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garnelio.AppDriver;
import com.garnelio.forum.ForumDetailActivity;
import com.garnelio.forum.ForumJobsTest;
import com.garnelio.forum.ForumMainActivity;
import com.garnelio.forum.VideoDetailActivity;
import com.garnelio.main.App;
import com.garnelio.main.R;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.user.UserSession;
import com.garnelio.weight.LoadingDialog;
import com.garnelio.weight.WaitDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/**
 * The tall-screen qualifier lets lists lay out enough rows that getChildAt reaches the third row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class UserForumJobsTest {

	@Before
	public void setUp() throws Exception {
		// The server is seeded before anything else so the login at the end of setUp runs against
		// this data.
		AppDriver.serve(AppDriver.json(ForumJobsTest.DATA));
		SettingStore.putSetting("duide", App.versionName);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		UserSession.getInstance().clearUser();
		// Both dialogs' static fields are nulled, WaitDialog's through reflection, so a dialog
		// held from an earlier test is not reused.
		LoadingDialog.dialog = null;
		ReflectionHelpers.setStaticField(WaitDialog.class, "dialog", null);
		ForumJobsTest.login();
	}

	@After
	public void tearDown() {
		UserSession.getInstance().clearUser();
		// Stops the fake server started by serve in setUp.
		AppDriver.stop();
	}

	/** A row of the Community menu, opened while Ann is logged in. */
	static <T extends android.app.Activity> T menu(int item) throws Exception {
		// menuView is read through reflection after the menu button shows it, then the chosen
		// row's click starts the activity that follow returns.
		ForumMainActivity forum = ForumJobsTest.community();
		forum.findViewById(R.id.forum_menu).performClick();
		ReflectionHelpers.<View>getField(forum, "menuView").findViewById(item).performClick();
		return AppDriver.follow(forum);
	}

	static String screen(android.app.Activity a) {
		return ForumJobsTest.screen(a);
	}

	// F13
	@Test
	public void showsAUsersPostsFromTheVideoAuthor() throws Exception {
		VideoDetailActivity video = ForumJobsTest.videoDetail();
		video.findViewById(R.id.lay_title_videodetail_more).performClick();
		final UserForumActivity posts = AppDriver.follow(video);
		// The three posts must appear in this order after the author's name; row 0 is a video post
		// and row 2 a text post.
		AppDriver.until(() -> posts.adapter.getCount() == 3);
		assertTrue(screen(posts), screen(posts).matches(".*Bob.*Street clip.*Rice song.*Noodle soup.*"));
		ListView list = (ListView) posts.findViewById(R.id.usermymsg_lv);
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals(VideoDetailActivity.class.getName(), shadowOf(posts).getNextStartedActivity().getComponent().getClassName());
		list.performItemClick(list.getChildAt(2), 2, 2);
		// A text post opens its detail with the whole post passed as the "forum" serializable
		// extra.
		assertEquals("Noodle soup", ((com.garnelio.forum.ForumEntity) shadowOf(posts).getNextStartedActivity().getSerializableExtra("forum")).getTitle());
	}

	// F14
	@Test
	public void showsMyPostsAndOpensOne() throws Exception {
		final UserMyMsgActivity mine = menu(R.id.menu_myforum);
		AppDriver.until(() -> mine.adapter.getCount() == 2);
		assertTrue(screen(mine), screen(mine).matches(".*Green tea.*Dumplings at home.*"));
		mine.listView.performItemClick(mine.listView.getChildAt(1), 1, 1);
		final ForumDetailActivity detail = AppDriver.follow(mine);
		// Row 1 is the second of the two posts, and its detail is checked by the reply text it
		// loads.
		AppDriver.until(() -> screen(detail).contains("Add ginger"));
	}

	// F15
	@Test
	public void showsMyFollowsAndUnfollowsOne() throws Exception {
		// Synchronizing on the data object keeps this insert from racing with the server's own use
		// of the same object.
		synchronized (AppDriver.server.data()) {
			AppDriver.server.data().add("follows", AppDriver.array("[{'UserId':1,'BeUserId':2,'Created':'2024-01-08 10:00:00'}]"));
		}
		final UserMyGzActivity follows = menu(R.id.menu_myattention);
		AppDriver.until(() -> follows.adapter.getCount() == 1);
		// The row shows the followed user's name, video count and post count, expected as 1 and 2.
		assertEquals(Arrays.asList("Bob", "1", "2"), Arrays.asList(rowText(follows, R.id.gzitem_name),
				rowText(follows, R.id.gzitem_videonum), rowText(follows, R.id.gzitem_postnum)));
		follows.listView.performItemClick(follows.listView.getChildAt(0), 0, 0);
		Intent user = shadowOf(follows).getNextStartedActivity();
		assertEquals(2, user.getIntExtra("userid", 0));
		follows.listView.getChildAt(0).findViewById(R.id.video_detail_gz_bnt).performClick();
		AppDriver.until(() -> "取消关注！".equals(ShadowToast.getTextOfLatestToast()));
		// Clicking the row's follow button unfollows, and the server's follows array is then
		// empty.
		assertEquals(0, ForumJobsTest.rows("follows").size());
	}

	static String rowText(UserMyGzActivity a, int id) {
		// Reads only from the first row, the one the test inspects.
		return ((TextView) a.listView.getChildAt(0).findViewById(id)).getText().toString();
	}

	// F16
	@Test
	public void findsPeopleToFollowFromTheEmptyFollowList() throws Exception {
		final UserMyGzActivity follows = menu(R.id.menu_myattention);
		// setUp's data has no follows for the user, so the empty layout and its find-people button
		// appear.
		AppDriver.until(() -> follows.emptyLayout.getVisibility() == View.VISIBLE);
		follows.findViewById(R.id.empty_gzbtn).performClick();
		final GzTaActivity people = AppDriver.follow(follows);
		AppDriver.until(() -> people.adapter.getCount() == 1);
		assertTrue(screen(people), screen(people).contains("Bob"));
		ListView list = (ListView) people.findViewById(R.id.gzta_lv);
		list.getChildAt(0).findViewById(R.id.video_detail_gz_bnt).performClick();
		AppDriver.until(() -> "关注成功！".equals(ShadowToast.getTextOfLatestToast()));
		// The new follow is the only row, pointing at user 2.
		assertEquals(2, ForumJobsTest.rows("follows").get(0).getAsJsonObject().get("BeUserId").getAsInt());
		// the row shows the follow again when it is bound anew
		View row = people.adapter.getView(0, list.getChildAt(0), list);
		assertEquals("已关注", ((TextView) row.findViewById(R.id.attention_tv)).getText().toString());
		list.performItemClick(list.getChildAt(0), 0, 0);
		// The row click passes the user's nick as the "usernick" extra.
		assertEquals("Bob", shadowOf(people).getNextStartedActivity().getStringExtra("usernick"));
	}
}
