/*
 * Tests the private-letter screens: the inbox built from the served letters, deleting a
 * conversation by swipe, chats with another user or with sender -10000, and the suggested-users
 * list with its letter popup. Each test seeds data through MeTab.serve, signs in as user 1 with
 * session s1, and walks in from the me tab. It then checks row texts, started intents, and the
 * flags and new rows the server recorded. The helpers read rows by child position, so each caller
 * first waits for a row count.
 */
package com.garnelio.letter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuLayout;
import com.garnelio.AppDriver;
import com.garnelio.main.MainActivity;
import com.garnelio.main.R;
import com.garnelio.user.UserSession;
import com.garnelio.usercenter.MeTab;
import com.garnelio.usercenter.UserCenterMainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LetterJobsTest {

	/**
	 * Letters 1 to 3 form user 1's conversation with user 2. Letter 4 goes between user 2 and user
	 * 9, so it must not appear in user 1's inbox. Letter 5 comes from sender -10000 with a class
	 * name in url and a JSON param for it. Only one ']' appears in this string, and systemChat
	 * relies on that.
	 */
	static final String LETTERS = "'letters':["
			+ "{'LetterID':1,'Sender':2,'Consignee':1,'Content':'Hi Alice','Created':'2026-01-01 10:00:00','IsRead':0},"
			+ "{'LetterID':2,'Sender':1,'Consignee':2,'Content':'Hi Bob','Created':'2026-01-01 10:05:00','IsRead':0},"
			+ "{'LetterID':3,'Sender':2,'Consignee':1,'Content':'Coffee?','Created':'2026-01-01 10:10:00','IsRead':0},"
			+ "{'LetterID':4,'Sender':2,'Consignee':9,'Content':'not for Alice','Created':'2026-01-01 10:20:00','IsRead':0},"
			+ "{'LetterID':5,'Sender':-10000,'SenderName':'小助手','Consignee':1,'Content':'看看新帖','Created':'2026-01-01 09:00:00','IsRead':1,"
			+ "'url':'com.garnelio.forum.ForumDetailActivity','param':'{\\'tag\\':\\'5\\'}'}]";

	@After
	public void tearDown() {
		// Resets MeTab's state after every test.
		MeTab.reset();
	}

	static UserMyPriMsgActivity inbox() throws Exception {
		UserCenterMainActivity me = MeTab.open();
		me.findViewById(R.id.userletter).performClick();
		// The inbox is started from the me tab inside MainActivity, so it is followed from
		// MainActivity.instance.
		final UserMyPriMsgActivity inbox = AppDriver.follow(MainActivity.instance);
		// The adapter fills after the server answers; until then the list has no rows to read.
		AppDriver.until(() -> inbox.adapter.items.size() > 0);
		return inbox;
	}

	/** L1: the inbox lists Alice's conversations; a swipe deletes one on her side only; a row opens its chat. */
	@Test
	public void inboxListsConversationsAndSwipeDeletes() throws Exception {
		JsonObject data = MeTab.serve(LETTERS);
		MeTab.signIn(1, "Alice", "s1");
		final UserMyPriMsgActivity inbox = inbox();
		// The conversation with user 2 comes first because its newest letter is later than the
		// system letter. It shows that newest letter, "Coffee?", and a count of 2: letters 1 and 3
		// are unread and addressed to user 1, while letter 2 was sent by user 1.
		assertEquals(Arrays.asList("Bob", "Coffee?", "01月01日  上午10:10", "2"), AppDriver.texts(content(inbox, 0)));
		assertEquals(Arrays.asList("小助手", "看看新帖", "01月01日  上午09:00"), AppDriver.texts(content(inbox, 1)));

		// Each list row is a swipe row; child 0 is the app's row view and child 1 holds the menu
		// whose first item deletes.
		ViewGroup row = (ViewGroup) inbox.listView.getChildAt(0);
		swipeLeft(inbox.listView, row);
		assertTrue(((SwipeMenuLayout) row).a());
		((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
		AppDriver.until(() -> inbox.adapter.items.size() == 1);
		assertEquals("小助手", inbox.adapter.items.get(0).getUserNick());
		JsonArray letters = data.getAsJsonArray("letters");
		// Deleting the conversation sets DelConsignee on the letters user 1 received (1 and 3) and
		// DelSender on the one user 1 sent (2). Letter 4 is left unflagged, so del returns 0 for
		// it.
		assertEquals(Arrays.asList(1, 1, 1, 0), Arrays.asList(del(letters, 0, "DelConsignee"), del(letters, 1, "DelSender"),
				del(letters, 2, "DelConsignee"), del(letters, 3, "DelSender")));
		inbox.listView.performItemClick(inbox.listView.getChildAt(0), 0, 0);
		Intent chat = shadowOf(inbox).getNextStartedActivity();
		// The remaining system row opens its chat with Consignee -10000 and an empty avatarUrl.
		assertEquals("-10000", chat.getStringExtra("Consignee"));
		assertEquals("", LetterChatActivity.avatarUrl);
	}

	/** L1: two rows deleted before the server answers either both go, and the inbox shows as empty. */
	@Test
	public void twoDeletesBeforeTheAnswersEmptyTheInbox() throws Exception {
		MeTab.serve(LETTERS);
		MeTab.signIn(1, "Alice", "s1");
		final UserMyPriMsgActivity inbox = inbox();
		// The listener is driven directly, so both deletes are issued before the server has
		// answered either.
		DeleteSwipeListener delete = new DeleteSwipeListener(inbox);
		delete.onMenuItemClick(0, null, 0);
		delete.onMenuItemClick(1, null, 0);
		// Both rows must be gone, so the second delete still counts even though the first removal
		// has not been applied yet. The empty layout then shows.
		AppDriver.until(() -> inbox.emptyLayout.getVisibility() == View.VISIBLE);
		assertEquals(0, inbox.adapter.items.size());
	}

	static int del(JsonArray letters, int i, String side) {
		JsonObject l = letters.get(i).getAsJsonObject();
		// A flag the server never set counts as 0.
		return l.has(side) ? l.get(side).getAsInt() : 0;
	}

	/** L2: a row opens the chat, oldest letter on top, marked read; an empty letter is refused, a typed one is sent. */
	@Test
	public void chatShowsTheConversationAndSendsALetter() throws Exception {
		JsonObject data = MeTab.serve(LETTERS);
		MeTab.signIn(1, "Alice", "s1");
		UserMyPriMsgActivity inbox = inbox();
		// The same 2 unread letters the inbox row shows.
		assertEquals(2, UserSession.getInstance().getNewLetters());
		inbox.listView.performItemClick(inbox.listView.getChildAt(0), 0, 0);
		final LetterChatActivity chat = AppDriver.follow(inbox);
		AppDriver.until(() -> chat.listView.getChildCount() == 3);
		// Oldest first: letters 1, 2, 3.
		assertEquals(Arrays.asList("Hi Alice", "Hi Bob", "Coffee?"), bubbles(chat));
		AppDriver.until(() -> UserSession.getInstance().getNewLetters() == 0);
		// Opening the chat marks the letters read: the count drops to 0, and letter 3 (index 2) is
		// now IsRead 1 on the server.
		assertEquals(1, data.getAsJsonArray("letters").get(2).getAsJsonObject().get("IsRead").getAsInt());

		chat.findViewById(R.id.letter_write_btn).performClick();
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
		chat.contentEdit.setText("See you at 5");
		chat.findViewById(R.id.letter_write_btn).performClick();
		AppDriver.until(() -> chat.listView.getChildCount() == 4);
		assertEquals("See you at 5", bubbles(chat).get(3));
		// Index 5 is the new row after the five seeded letters. It is sent from user 1 to user 2,
		// the other party of this chat.
		JsonObject sent = data.getAsJsonArray("letters").get(5).getAsJsonObject();
		assertEquals(Arrays.asList(1, 2), Arrays.asList(sent.get("Sender").getAsInt(), sent.get("Consignee").getAsInt()));
	}

	/** Alice's chat with the system (inbox row 2), with these letters added, once its rows are shown. */
	static LetterChatActivity systemChat(String letters, final int rows) throws Exception {
		// The extra letters are spliced in before LETTERS' only ']', so they join the letters
		// array.
		MeTab.serve(LETTERS.replace("]", "," + letters + "]"));
		MeTab.signIn(1, "Alice", "s1");
		UserMyPriMsgActivity inbox = inbox();
		// Row 1 is the system conversation, since its letters are older than user 2's newest.
		inbox.listView.performItemClick(inbox.listView.getChildAt(1), 1, 1);
		final LetterChatActivity chat = AppDriver.follow(inbox);
		AppDriver.until(() -> chat.listView.getChildCount() == rows);
		// Lets 3000 ms of scheduled work run after the rows show, before the rows are clicked.
		AppDriver.idleFor(3000);
		return chat;
	}

	/** L2: the system's letters link to a web page, a user's posts and a post, each opened by class name. */
	@Test
	public void systemLettersOpenTheirLinks() throws Exception {
		// With letter 5 the system chat has 3 rows, oldest first: letter 6, letter 7, then letter
		// 5.
		LetterChatActivity chat = systemChat("{'LetterID':6,'Sender':-10000,'Consignee':1,'Content':'活动','Created':'2026-01-01 08:00:00','IsRead':1,"
				+ "'url':'com.garnelio.main.web.WebActivity','param':'{\\'url\\':\\'{base}act.html\\',\\'title\\':\\'活动\\'}'},"
				+ "{'LetterID':7,'Sender':-10000,'Consignee':1,'Content':'Bob的帖子','Created':'2026-01-01 08:30:00','IsRead':1,"
				+ "'url':'com.garnelio.usercenter.UserForumActivity','param':'{\\'tag\\':\\'2,Bob\\'}'}", 3);
		Intent web = click(chat, 0);
		// A link to a page on the app's own server gets user 1's id and session s1 appended as
		// query parameters.
		assertEquals(AppDriver.server.baseUrl() + "act.html?userID=1&userSeeion=s1", web.getStringExtra("url"));
		assertEquals("活动", web.getStringExtra("title"));
		Intent posts = click(chat, 1);
		assertEquals("com.garnelio.usercenter.UserForumActivity", posts.getComponent().getClassName());
		// The tag '2,Bob' is split into the int extra userid 2 and the string extra usernick.
		assertEquals(Arrays.asList(2, "Bob"), Arrays.asList(posts.getIntExtra("userid", 0), posts.getStringExtra("usernick")));
		Intent post = click(chat, 2);
		assertEquals("com.garnelio.forum.ForumDetailActivity", post.getComponent().getClassName());
		// Letter 5's tag becomes the forumid extra.
		assertEquals("5", post.getStringExtra("forumid"));
	}

	/** L2: a letter's link to a page off the shop's server opens without the user's id and session. */
	@Test
	public void outsideWebLinkGetsNoSession() throws Exception {
		LetterChatActivity chat = systemChat("{'LetterID':6,'Sender':-10000,'Consignee':1,'Content':'外链','Created':'2026-01-01 08:00:00','IsRead':1,"
				+ "'url':'com.garnelio.main.web.WebActivity','param':'{\\'url\\':\\'http://other.example/a.html\\',\\'title\\':\\'外链\\'}'}", 2);
		assertEquals("http://other.example/a.html", click(chat, 0).getStringExtra("url"));
	}

	/** L4: with no letters the inbox offers suggested users (module 233) with their video and post counts. */
	@Test
	public void emptyInboxLeadsToSuggestedUsers() throws Exception {
		// No letters are seeded, so the inbox ends up empty.
		MeTab.serve(SUGGESTED);
		MeTab.signIn(1, "Alice", "s1");
		UserCenterMainActivity me = MeTab.open();
		me.findViewById(R.id.userletter).performClick();
		final UserMyPriMsgActivity inbox = AppDriver.follow(MainActivity.instance);
		AppDriver.until(() -> inbox.emptyLayout.getVisibility() == View.VISIBLE);
		inbox.findViewById(R.id.empty_primsgbtn).performClick();
		final LetterRecomendActivity suggested = AppDriver.follow(inbox);
		AppDriver.until(() -> suggested.listView.getChildCount() == 2);
		// User 2 has one post with CId 21 and two with CId 1, shown as "1" and "2". User 1 has
		// none, shown as "0" and "0". Rows follow module 233's order.
		assertEquals(Arrays.asList("Bob", "1", "2"), AppDriver.texts(suggested.listView.getChildAt(0)));
		assertEquals(Arrays.asList("Alice", "0", "0"), AppDriver.texts(suggested.listView.getChildAt(1)));
	}

	/**
	 * Suggested users for module 233, and user 2's posts in two CId groups. Static fields are
	 * initialised before any test runs, so declaring this after its first use is fine.
	 */
	static final String SUGGESTED = "'recommendModules':{'233':[{'UserId':2},{'UserId':1}]},"
			+ "'posts':[{'PostID':1,'UserID':2,'CId':21,'Status':1},{'PostID':2,'UserID':2,'CId':1,'Status':1},{'PostID':3,'UserID':2,'CId':1,'Status':1}]";

	/** L3: a suggested user's row opens the letter popup; an empty letter is refused, a typed one is sent to that user. */
	@Test
	public void popupSendsALetterToASuggestedUser() throws Exception {
		JsonObject data = MeTab.serve(SUGGESTED);
		MeTab.signIn(1, "Alice", "s1");
		// Started directly, not through the inbox.
		final LetterRecomendActivity suggested = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), LetterRecomendActivity.class));
		AppDriver.until(() -> suggested.listView.getChildCount() == 2);
		suggested.listView.getChildAt(0).findViewById(R.id.forum_letterlayout).performClick();
		// The popup opened by the row is reached through LetterPopup.instance.
		LetterPopup popup = LetterPopup.instance;
		assertTrue(popup.popupWindow.isShowing());
		View send = popup.popupWindow.getContentView().findViewById(R.id.send_letter);
		send.performClick();
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
		popup.contentEdit.setText("Nice video!");
		send.performClick();
		AppDriver.until(() -> !popup.popupWindow.isShowing());
		// SUGGESTED seeds no letters, so the sent letter is entry 0.
		JsonObject sent = data.getAsJsonArray("letters").get(0).getAsJsonObject();
		assertEquals(Arrays.asList("1", "2", "Nice video!"), Arrays.asList(sent.get("Sender").getAsString(),
				sent.get("Consignee").getAsString(), sent.get("Content").getAsString()));
	}

	static Intent click(LetterChatActivity chat, int row) {
		// letter_box_target is the bubble for letters from the other side, which is where every
		// system letter shows. The result is null if the click started nothing.
		chat.listView.getChildAt(row).findViewById(R.id.letter_box_target).performClick();
		return shadowOf(chat).getNextStartedActivity();
	}

	/** The letter texts of the chat, top to bottom, from whichever side's bubble shows. */
	static List<String> bubbles(LetterChatActivity chat) {
		List<String> r = new ArrayList<String>();
		for (int i = 0; i < chat.listView.getChildCount(); i++) {
			View row = chat.listView.getChildAt(i);
			TextView mine = (TextView) row.findViewById(R.id.letter_box_mine);
			// Each row fills one of its two bubbles. letter_box_mine is taken when it is visible,
			// otherwise letter_box_target.
			r.add((mine.getVisibility() == View.VISIBLE ? mine : (TextView) row.findViewById(R.id.letter_box_target)).getText().toString());
		}
		return r;
	}

	/** The app's own row view inside the swipe row. */
	static View content(UserMyPriMsgActivity inbox, int row) {
		return ((ViewGroup) inbox.listView.getChildAt(row)).getChildAt(0);
	}

	static void swipeLeft(View list, View row) {
		int y = row.getTop() + row.getHeight() / 2;
		// The touch lands at the row's vertical middle, 10 px from its right edge, then moves
		// through the middle to 10 px from the left within 30 ms. That is the right-to-left drag
		// that opens the swipe menu.
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, row.getWidth() - 10, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, row.getWidth() / 2, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 10, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 10, y, 0));
		// Lets 300 ms of scheduled work run after the gesture, before the caller checks the row.
		AppDriver.idleFor(300);
	}
}
