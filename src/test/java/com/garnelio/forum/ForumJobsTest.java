/*
 * Robolectric end-to-end tests of the forum screens: the community home, board lists, posts,
 * replies, likes, follows, sharing, pictures, paid videos, writing a post and screens a server
 * link opens by class name. setUp serves the JSON in DATA through AppDriver's local server, mounts
 * external storage, clears the logged-in user and the static dialogs; tearDown clears the user and
 * stops the driver. Helpers walk from the launcher to a board or post and poll with
 * AppDriver.until. Tests change the served data under its lock and read it back with rows to check
 * what the app sent. The h2000dp qualifier makes a tall screen, room for the rows reached with
 * getChildAt.
 */
package com.garnelio.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garnelio.AppDriver;
import com.garnelio.forum.audio.VoiceRecorderPlayer;
import com.garnelio.main.App;
import com.garnelio.main.MainActivity;
import com.garnelio.main.R;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.user.User;
import com.garnelio.user.UserSession;
import com.garnelio.weight.LoadingDialog;
import com.garnelio.weight.WaitDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ForumJobsTest {

	/**
	 * Base64 text served as a.png and b.png and decoded as the camera picture in the post-writing
	 * test; its content is only passed through.
	 */
	static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR4nGP4z8AARwzEcQCukw/x0F8jngAAAABJRU5ErkJggg==";

	/** Two users, two boards, five posts (one video, one voice, one with an advert), replies and letters. */
	public static final String DATA = "{'config':{'Tel':'4001234567','QQ':'1','QQGroup':'2','Email':'a@b.c','Coin':'10','ServerIP':'127.0.0.1','QingcunVersion':'','choujiangImg':'','choujianContent':''},"
			+ "'users':[{'UserId':1,'UserNick':'Ann','Avatar':'{base}a.png','Sex':0},{'UserId':2,'UserNick':'Bob','Avatar':'{base}a.png','Sex':1}],"
			+ "'sessions':[{'UserId':1,'Session':'s1'}],'coins':[{'UserID':1,'LoveCoin':12}],"
			+ "'files':[{'Path':'a.png','Base64':'" + PNG + "'},{'Path':'b.png','Base64':'" + PNG + "'},{'Path':'song.amr','Base64':'IyFBTVIK'},{'Path':'clip.mp4','Base64':'AAAAGGZ0eXBtcDQy'}],"
			+ "'pages':{'recipe':'<html><body>Recipe</body></html>'},"
			+ "'recommendModules':{'61':[{'RecId':1,'Type':21,'RecObject':'{base}recipe','Image':'{base}a.png','Name':'Banner one'},{'RecId':2,'Type':21,'RecObject':'{base}recipe','Image':'{base}b.png','Name':'Banner two'}],"
			+ "'160':[{'RecId':3,'Type':18,'ItemId':7,'RecObject':'7','Title':'Wok','Image':'{base}a.png'}],'233':[{'RecId':4,'UserId':2}]},"
			+ "'bars':[{'BarID':1,'Title':'Cooking','Remark':'Food talk','Icon':''},{'BarID':2,'Title':'视频 corner','Remark':'Clips','Icon':''}],"
			+ "'posts':["
			+ "{'PostID':1,'BarID':1,'CId':0,'Title':'Dumplings at home','Content':'Fold them tight, see <a href=\\\"{base}recipe\\\">the recipe</a>','UserID':1,'Created':'2024-01-01 10:00:00','Status':1,'Top':1,'Digest':0,'LikeNum':2,'ClickNum':5,'Imgs':'{base}a.png,{base}b.png',"
			+ "'ItemList':[{'ItemId':'7','Title':'Wok','SalePrice':30,'SellNums':'3','ItemImgs':['{base}a.png']}]},"
			+ "{'PostID':2,'BarID':1,'CId':0,'Title':'Noodle soup','Content':'Broth first','UserID':2,'Created':'2024-01-02 10:00:00','Status':1,'Top':0,'Digest':1,'LikeNum':0,'Imgs':''},"
			+ "{'PostID':3,'BarID':1,'CId':0,'Title':'Rice song','Content':'Listen','UserID':2,'Created':'2024-01-03 10:00:00','Status':1,'Top':0,'Digest':0,'Imgs':'','Voice':'{base}song.amr','longer':3},"
			+ "{'PostID':4,'BarID':1,'CId':0,'Title':'Green tea','Content':'Steep','UserID':1,'Created':'2024-01-04 10:00:00','Status':1,'Top':0,'Digest':0,'Imgs':'',"
			+ "'ItemList':[{'RecId':9,'Type':21,'RecObject':'{base}recipe','Name':'Tea shop ad','Image':'{base}a.png'}]},"
			+ "{'PostID':5,'BarID':2,'CId':21,'Title':'Street clip','Content':'Watch','UserID':2,'Created':'2024-01-03 12:00:00','Status':1,'Top':1,'Digest':0,'ClickNum':4,'Video':'{base}clip.mp4','Imgs':'{base}a.png,{base}b.png',"
			+ "'postPrice':[{'postID':5,'Type':5,'Price':5},{'postID':5,'Type':6,'Price':8}]}],"
			+ "'replies':[{'ReplyID':1,'PostID':1,'ParentID':0,'UserId':2,'Content':'Nice','Created':'2024-01-05 10:00:00'},"
			+ "{'ReplyID':2,'PostID':1,'ParentID':1,'UserId':1,'Content':'Thanks','Created':'2024-01-05 11:00:00'},"
			+ "{'ReplyID':3,'PostID':1,'ParentID':0,'UserId':1,'Content':'Add ginger','Created':'2024-01-05 12:00:00'},"
			+ "{'ReplyID':4,'PostID':2,'ParentID':0,'UserId':1,'Content':'Yum','Created':'2024-01-06 10:00:00'}],"
			+ "'letters':[{'LetterID':1,'Sender':2,'Consignee':1,'Content':'Loved your dumplings','Created':'2024-01-07 10:00:00','IsRead':0},"
			+ "{'LetterID':2,'Sender':1,'Consignee':2,'Content':'Thank you Bob','Created':'2024-01-07 11:00:00','IsRead':0}]}";

	@Before
	public void setUp() throws Exception {
		// Parsed again for each test, so changes a test makes to the served data do not carry
		// over.
		AppDriver.serve(AppDriver.json(DATA));
		// Stores the current versionName under duide before any screen starts.
		SettingStore.putSetting("duide", App.versionName);
		// Mounted storage lets the app write its caches, voice files and downloads under the
		// external storage directory, which several tests check.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// No user is logged in unless a test calls login; the stored avatar setting is emptied to
		// match.
		UserSession.getInstance().clearUser();
		SettingStore.putSettingQuick("userimg", "");
		// the shared dialogs are static: drop those a previous test's screens left behind
		LoadingDialog.dialog = null;
		// WaitDialog's field is reached through reflection, unlike LoadingDialog's, which is
		// assigned directly.
		ReflectionHelpers.setStaticField(WaitDialog.class, "dialog", null);
	}

	@After
	public void tearDown() {
		// Clears the session again so a logged-in user does not carry into the next test.
		UserSession.getInstance().clearUser();
		AppDriver.stop();
	}

	/** Logs Ann in, saved the way the login callback saves her. */
	public static void login() {
		// User 1 with session s1, the pair the served sessions hold, so requests carrying the
		// session act as this user.
		UserSession.getInstance().saveUser(new User(1, "13800000001", "", "Ann", AppDriver.server.baseUrl() + "a.png", "", 0, 0, "", "s1"));
		SettingStore.putSettingQuick("userimg", AppDriver.server.baseUrl() + "a.png");
	}

	public static JsonArray rows(String collection) {
		synchronized (AppDriver.server.data()) {
			// A deep copy taken under the lock, so assertions read a snapshot the server's thread
			// cannot change meanwhile.
			return AppDriver.server.data().getAsJsonArray(collection).deepCopy();
		}
	}

	public static String screen(Activity a) {
		// All text under the activity's window as AppDriver.text renders it; several tests match
		// its order with a regex.
		return AppDriver.text(a.getWindow().getDecorView());
	}

	static String toast() {
		// Only the latest toast counts, so a check for a message must run before a later toast
		// replaces it.
		return ShadowToast.getTextOfLatestToast();
	}

	/** The Community tab, reached from the launcher. */
	public static ForumMainActivity community() throws Exception {
		Activity welcome = AppDriver.launch();
		// Lets 2100 ms pass before following the welcome screen to MainActivity.
		AppDriver.idleFor(2100);
		MainActivity main = AppDriver.follow(welcome);
		// mainLaout2 is clicked to show the Community tab, whose activity is then taken from
		// MainActivity.
		main.findViewById(R.id.mainLaout2).performClick();
		final ForumMainActivity forum = AppDriver.currentTab(main);
		final ListView list = (ListView) forum.findViewById(R.id.forumlist);
		// More than two children means rows 1 and 2, which openBoard clicks, exist.
		AppDriver.until(() -> list.getChildCount() > 2);
		return forum;
	}

	/** The board in the given row of the community home (1 = Cooking, 2 = the video board). */
	static <T extends Activity> T openBoard(int row) throws Exception {
		ListView list = (ListView) community().findViewById(R.id.forumlist);
		list.getChildAt(row).findViewById(R.id.fitem_rlayout).performClick();
		// A board opens from the tab host, so its activity is followed from MainActivity.instance,
		// not from the tab.
		return AppDriver.follow(MainActivity.instance);
	}

	static ForumListActivity board() throws Exception {
		final ForumListActivity board = openBoard(1);
		// Cooking has four posts in DATA (PostIDs 1 to 4), so four entries show its first page has
		// loaded.
		AppDriver.until(() -> board.listView.getVisibility() == View.VISIBLE && board.listData.size() == 4);
		return board;
	}

	/** Opens the post in the given row of Cooking (last-reply order) and waits for the text. */
	static ForumDetailActivity post(int row, final String text) throws Exception {
		ForumListActivity board = board();
		// Rows are in last-reply order with row 0 not a post and an advert row between, so row 1
		// is Dumplings at home, 2 Noodle soup and 5 Rice song.
		board.listView.performItemClick(board.listView.getChildAt(row), row, row);
		final ForumDetailActivity detail = AppDriver.follow(board);
		// The text comes from the post's replies or content, so waiting for it shows the detail
		// has loaded.
		AppDriver.until(() -> screen(detail).contains(text));
		return detail;
	}

	public static VideoDetailActivity videoDetail() throws Exception {
		final ForumVideoActivity videos = openBoard(2);
		AppDriver.until(() -> videos.adapter.getCount() == 1);
		// The video board has one post (PostID 5); its row is built with getView rather than taken
		// from the list, then its image is clicked.
		videos.adapter.getView(0, null, videos.listView).findViewById(R.id.img_video_item).performClick();
		final VideoDetailActivity detail = AppDriver.follow(videos);
		// Waits for the play count label and the price of the Type 5 postPrice entry, 5 coins.
		AppDriver.until(() -> screen(detail).contains("次播放") && screen(detail).contains("播放需爱心币:5"));
		return detail;
	}

	/**
	 * Depth-first search that returns the first view of type, root itself first; null when none is
	 * found.
	 */
	static <T extends View> T find(View root, Class<T> type) {
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static void coins(int n) {
		synchronized (AppDriver.server.data()) {
			// User 1's balance is the only coins row, set under the data's lock.
			AppDriver.server.data().getAsJsonArray("coins").get(0).getAsJsonObject().addProperty("LoveCoin", n);
		}
	}

	// F1
	@Test
	public void communityHomeShowsBoardsWithPinnedPreviewsBannerAndMenu() throws Exception {
		login();
		// the forum image cache is emptied at start, a folder in it too
		final File cached = new File(Environment.getExternalStorageDirectory(), ".garnelio/forum/old/a.jp");
		cached.getParentFile().mkdirs();
		// Three bytes are enough; only the folder's removal is checked.
		Files.write(cached.toPath(), new byte[3]);
		final ForumMainActivity forum = community();
		AppDriver.until(() -> !cached.getParentFile().exists());
		// One header page per banner of module 61, so two.
		AppDriver.until(() -> forum.pageViews.size() == 2);
		List<String> texts = AppDriver.texts(forum.findViewById(R.id.forumlist));
		// 置顶 marks pinned previews: Dumplings at home and Street clip both have Top 1 and show
		// under their boards.
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Cooking", "Food talk", "置顶", "Dumplings at home", "视频 corner", "Street clip")));
		// A DOWN and an UP at the same point 10 ms apart act as a tap on the banner.
		forum.headPager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		forum.headPager.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
		// The banner opens its RecObject URL, started from MainActivity.
		assertEquals(AppDriver.server.baseUrl() + "recipe", shadowOf(MainActivity.instance).getNextStartedActivity().getStringExtra("url"));
		forum.findViewById(R.id.forum_menu).performClick();
		// The menu shows the logged-in user's nick once login has run.
		assertEquals("Ann", forum.menuLoginText.getText().toString());
		forum.menuView.findViewById(R.id.menu_myforum).performClick();
		assertEquals("com.garnelio.usercenter.UserMyMsgActivity", shadowOf(forum).getNextStartedActivity().getComponent().getClassName());
	}

	// F2
	@Test
	public void boardListsPostsByLastReplyNewestAndEssenceAndPlaysVoice() throws Exception {
		final ForumListActivity board = board();
		// The pattern fixes the row order, including the advert row Tea shop ad, and Rice song's
		// row ending with its length 3 and the ” mark.
		assertTrue(AppDriver.text(board.listView).matches(".*Dumplings at home.*Noodle soup.*Tea shop ad.*Green tea.*Rice song, Listen, 3”.*"));
		// The advert row opens its RecObject URL.
		row(board.listView, "Tea shop ad").performClick();
		assertEquals(AppDriver.server.baseUrl() + "recipe", shadowOf(board).getNextStartedActivity().getStringExtra("url"));
		RadioGroup tabs = (RadioGroup) board.findViewById(R.id.mygroup);
		assertEquals(Arrays.asList("最后回复", "只看精华", "最新发帖"), AppDriver.texts(tabs));
		// Switching tabs reloads, so the wait is for newestList and the list shown again.
		tabs.check(R.id.type3);
		AppDriver.until(() -> board.newestList != null && board.listView.getVisibility() == View.VISIBLE);
		// Newest tab: Dumplings at home stays first, the rest follow by Created, newest first,
		// with the advert row after Green tea.
		assertTrue(AppDriver.text(board.listView).matches(".*Dumplings at home.*Green tea.*Tea shop ad.*Rice song.*Noodle soup.*"));
		// essence: one post, and the advert kept from the other tabs has no row to stand in
		tabs.check(R.id.type2);
		AppDriver.until(() -> board.essenceList != null && board.listView.getVisibility() == View.VISIBLE);
		// Noodle soup is the only post with Digest 1.
		assertEquals(Arrays.asList("Noodle soup"), titles(board));
		// Back to the newest tab, where Rice song has a row for the voice check.
		tabs.check(R.id.type3);
		// the device's player knows the clip's length once downloaded (the list uses both path forms)
		String voice = Environment.getExternalStorageDirectory() + "/.garnelio/voice//song.amr";
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(3000, 0));
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(voice).getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
		AppDriver.idle();
		row(board.listView, "Rice song").findViewById(R.id.voicerlayout).performClick();
		// Both the player wrapper and its MediaPlayer must report playing; the clip must also have
		// been downloaded to the path registered above.
		AppDriver.until(() -> VoiceRecorderPlayer.getInstance().isPlaying() && playing());
		assertTrue(new File(voice).length() > 0);
	}

	/** F2: a pull on the header reloads page 1 with a new post; a voice whose download fails stays stopped and a tap tries again. */
	@Test
	public void boardPullShowsANewPostAndAFailedVoiceIsFetchedAgain() throws Exception {
		final ForumListActivity board = board();
		synchronized (AppDriver.server.data()) {
			// A post dated after all others, and a voice URL the server does not serve set on Rice
			// song (index 2 of posts).
			AppDriver.server.data().getAsJsonArray("posts").add(AppDriver.json("{'PostID':30,'BarID':1,'CId':0,'Title':'Fresh post','Content':'New',"
					+ "'UserID':2,'Created':'2030-01-01 10:00:00','Status':1,'Imgs':''}"));
			AppDriver.server.data().getAsJsonArray("posts").get(2).getAsJsonObject().addProperty("Voice", "{base}gone.amr");
		}
		board.refreshView.startHeaderRefresh();
		// Five entries after the pull show page 1 was reloaded with the new post.
		AppDriver.until(() -> board.listData.size() == 5);
		assertTrue(titles(board).contains("Fresh post"));
		View rice = row(board.listView, "Rice song");
		View voice = rice.findViewById(R.id.voicerlayout);
		final View spinner = rice.findViewById(R.id.voicepb);
		voice.performClick();
		// The failed download hides the spinner and leaves the voice stopped; the second tap shows
		// the spinner again as the fetch restarts.
		AppDriver.until(() -> spinner.getVisibility() == View.GONE);
		voice.performClick();
		assertEquals(View.VISIBLE, spinner.getVisibility());
	}

	/** F2: with no advert in the page, the last post's product stands as the advert and opens the product. */
	@Test
	public void boardShowsAPostsProductAsItsAdvert() throws Exception {
		synchronized (AppDriver.server.data()) {
			// Green tea (index 3) loses its advert item, leaving the Wok product (ItemId 7) of
			// Dumplings at home.
			AppDriver.server.data().getAsJsonArray("posts").get(3).getAsJsonObject().remove("ItemList");
		}
		final ForumListActivity board = board();
		row(board.listView, "Wok").performClick();
		// The product screen gets the ItemId under Cid.
		assertEquals("7", shadowOf(board).getNextStartedActivity().getStringExtra("Cid"));
	}

	/** The list row that shows this text. */
	static View row(ListView list, String text) {
		// Only laid-out children are searched, so the row must be on screen; otherwise it fails
		// listing every visible text.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (AppDriver.texts(list.getChildAt(i)).contains(text)) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError(text + " not in " + AppDriver.texts(list));
	}

	@Test
	public void boardLoadsTheNextPageWhenScrolledToTheEnd() throws Exception {
		synchronized (AppDriver.server.data()) {
			for (int i = 10; i < 21; i++) {
				// Eleven more Cooking posts, Tip 10 to Tip 20, dated before the others, make 15
				// posts, more than one page.
				AppDriver.server.data().getAsJsonArray("posts").add(AppDriver.json("{'PostID':" + i + ",'BarID':1,'CId':0,'Title':'Tip " + i
						+ "','Content':'Short','UserID':2,'Created':'2023-12-" + i + " 10:00:00','Status':1,'Imgs':''}"));
			}
		}
		final ForumListActivity board = openBoard(1);
		// The first page holds 10 posts.
		AppDriver.until(() -> board.listData.size() == 10 && board.listView.getVisibility() == View.VISIBLE);
		AppDriver.idle();
		ListView list = board.listView;
		// Drives the list's scroll listener directly: a scroll that reports the last item visible,
		// then the idle state, asks for the next page.
		android.widget.AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
		scroll.onScroll(list, 0, list.getCount(), list.getCount());
		scroll.onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		AppDriver.until(() -> board.listData.size() == 15);
		// pageOneMark reads 2 once the second page has loaded.
		assertEquals(2, board.pageOneMark);
		// titles includes the advert row, so 16 rows: indexes 11 to 15 hold the last five posts,
		// Tip 14 down to Tip 10.
		assertEquals(Arrays.asList("Tip 14", "Tip 13", "Tip 12", "Tip 11", "Tip 10"), titles(board).subList(11, 16));
	}

	static List<String> titles(ForumListActivity board) {
		List<String> titles = new ArrayList<String>();
		// Rows are built through the adapter rather than taken from the list's children, so rows
		// off screen are included.
		for (int i = 0; i < board.adapter.getCount(); i++) {
			titles.add(((TextView) board.adapter.getView(i, null, board.listView).findViewById(R.id.title)).getText().toString());
		}
		return titles;
	}

	// F3
	@Test
	public void videoBoardListsVideoPosts() throws Exception {
		final ForumVideoActivity videos = openBoard(2);
		AppDriver.until(() -> videos.adapter.getCount() == 1);
		// The title button shows the board's Title.
		assertEquals("视频 corner", ((TextView) videos.findViewById(R.id.selectBt)).getText().toString());
		View row = videos.adapter.getView(0, null, videos.listView);
		// Title, author nick, LikeNum shown as 0 since DATA has none for this post, and ClickNum
		// 4.
		assertEquals(Arrays.asList("Street clip", "Bob", "0", "4"), Arrays.asList(text(row, R.id.txt_title_video_item),
				text(row, R.id.txt_info_video_item), text(row, R.id.txt_lovenum_video_item), text(row, R.id.txt_palynum_video_item)));
		row.findViewById(R.id.txt_title_video_item).performClick();
		assertEquals(VideoDetailActivity.class.getName(), shadowOf(videos).getNextStartedActivity().getComponent().getClassName());
	}

	/** Whether the app's shared voice player is playing (without creating one). */
	static boolean playing() {
		android.media.MediaPlayer player = ReflectionHelpers.getField(VoiceRecorderPlayer.getInstance(), "player");
		// Null before any clip has played, which counts as not playing.
		return player != null && player.isPlaying();
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	// F4
	@Test
	public void postShowsTextImagesLinkProductRepliesAndOnlyThePoster() throws Exception {
		final ForumDetailActivity detail = post(1, "Add ginger");
		final ForumDetailFragment page = detail.currentFragment;
		AppDriver.until(() -> page.photoList.getChildCount() == 2 && page.recommendAdapter.getCount() == 1);
		String shown = screen(detail);
		// The pattern checks the order of title, author, content with its link text, the Wok
		// product with price and sales, the reply count and the floors with the nested Thanks.
		assertTrue(shown, shown.matches(".*Dumplings at home, Ann, .*Fold them tight, see the recipe, Wok, ￥30.0, 3人已购买.*3条评论, Bob.*Nice, Ann.*Thanks.*Add ginger.*"));
		// ClickNum goes from 5 to 6: opening the post counts one view on the server.
		assertEquals(6, rows("posts").get(0).getAsJsonObject().get("ClickNum").getAsInt());
		// A click on the content opens the link's URL.
		page.contentLayout.findViewById(R.id.forumContextTv).performClick();
		assertEquals(AppDriver.server.baseUrl() + "recipe", shadowOf(detail).getNextStartedActivity().getStringExtra("url"));
		page.buyButton.performClick();
		// Buy opens the product with ItemId 7 under Cid.
		assertEquals("7", shadowOf(detail).getNextStartedActivity().getStringExtra("Cid"));
		detail.findViewById(R.id.onlyseelz).performClick();
		// Only the poster's floors remain: Bob's Nice goes, Ann's Add ginger stays.
		AppDriver.until(() -> !screen(detail).contains("Nice") && screen(detail).contains("Add ginger"));
		// swiping shows the next post of the board
		detail.detailPager.setCurrentItem(1);
		AppDriver.until(() -> screen(detail).contains("Broth first"));
	}

	@Test
	public void postPlaysAndStopsItsVoiceClip() throws Exception {
		String voice = Environment.getExternalStorageDirectory() + "/.exampleapp/voice//song.amr";
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(60000, 0));
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(voice).getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
		// Row 5 of Cooking is Rice song; the 60000 ms registered above shows as 60”.
		final ForumDetailFragment page = post(5, "Listen").currentFragment;
		AppDriver.until(() -> "60”".equals(page.voiceTimeView.getText().toString()));
		page.voiceLayout.performClick();
		AppDriver.until(() -> playing());
		// The second tap stops the clip at once, so playing is checked without waiting.
		page.voiceLayout.performClick();
		assertFalse(playing());
	}

	// F5
	@Test
	public void repliesToThePostAndToAFloorWithTheEmojiKeyboard() throws Exception {
		login();
		final ForumDetailActivity detail = post(1, "Add ginger");
		detail.replyEdit.setText("");
		detail.findViewById(R.id.reply_send).performClick();
		// An empty reply is refused with a toast before any request.
		AppDriver.until(() -> "内容不能为空".equals(toast()));
		detail.faceCheckBox.setChecked(true);
		assertEquals(View.VISIBLE, detail.faceLayout.getVisibility());
		AppDriver.idle();
		// Checking the face box shows the emoji panel; its grid is found by type and the first
		// emoji picked.
		GridView emoji = find(detail.faceLayout, GridView.class);
		emoji.performItemClick(emoji.getChildAt(0), 0, 0);
		detail.replyEdit.append("Steam them too");
		final String typed = detail.replyEdit.getText().toString();
		// Longer than the appended words means the emoji went into the text.
		assertTrue(typed.length() > "Steam them too".length());
		detail.findViewById(R.id.reply_send).performClick();
		final ListView floors = detail.currentFragment.replyListView;
		// The reply shows as a new floor with its emoji text.
		AppDriver.until(() -> "评论成功！".equals(toast()) && AppDriver.text(floors).contains(typed));
		// a floor: the reply box turns to that floor's author
		floors.performItemClick(floors.getChildAt(1), 1, 1);
		assertEquals("回复@Bob:", detail.replyEdit.getHint().toString());
		detail.replyEdit.setText("Glad you like it");
		detail.findViewById(R.id.reply_send).performClick();
		AppDriver.until(() -> "回复成功！".equals(toast()));
		JsonArray replies = rows("replies");
		// In the served replies index 4 is the post reply and index 5 the floor reply.
		assertEquals(typed, replies.get(4).getAsJsonObject().get("Content").getAsString());
		JsonObject floorReply = replies.get(5).getAsJsonObject();
		// The floor reply gets @Bob appended and ParentID 1, the ReplyID of Bob's floor.
		assertEquals("Glad you like it@Bob", floorReply.get("Content").getAsString());
		assertEquals(1, floorReply.get("ParentID").getAsInt());
	}

	// F6
	@Test
	public void likesAPostOnce() throws Exception {
		login();
		final ForumDetailActivity detail = post(2, "Yum");
		detail.findViewById(R.id.zan_btn).performClick();
		AppDriver.until(() -> "喜欢+1".equals(toast()));
		// LikeNum goes from 0 to 1.
		assertEquals(1, rows("posts").get(1).getAsJsonObject().get("LikeNum").getAsInt());
		detail.findViewById(R.id.zan_btn).performClick();
		AppDriver.until(() -> "你已经喜欢过了!".equals(toast()));
		// The second like is refused and likes holds one row.
		assertEquals(1, rows("likes").size());
	}

	// F6: a drag that only peeks at the next post leaves the like on the post shown
	@Test
	public void likeAfterPeekingAtTheNextPostLikesThePostShown() throws Exception {
		login();
		final ForumDetailActivity detail = post(1, "Add ginger");
		// A 20 px drag to the left then release only peeks at the next post and springs back.
		detail.detailPager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 100, 0));
		detail.detailPager.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 180, 100, 0));
		detail.detailPager.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 180, 100, 0));
		AppDriver.idle();
		detail.findViewById(R.id.zan_btn).performClick();
		AppDriver.until(() -> "喜欢+1".equals(toast()));
		// The like still goes to PostID 1: LikeNum 2 becomes 3.
		assertEquals(3, rows("posts").get(0).getAsJsonObject().get("LikeNum").getAsInt());
	}

	// F7
	@Test
	public void followsAndUnfollowsThePostsAuthor() throws Exception {
		login();
		final ForumDetailFragment page = post(2, "Yum").currentFragment;
		page.attentionLayout.performClick();
		AppDriver.until(() -> "已关注".equals(page.attentionView.getText().toString()));
		// The author of Noodle soup is UserID 2, stored as BeUserId 2.
		assertEquals(2, rows("follows").get(0).getAsJsonObject().get("BeUserId").getAsInt());
		page.attentionLayout.performClick();
		AppDriver.until(() -> "关注".equals(page.attentionView.getText().toString()));
		// The second click removes the follow row.
		assertEquals(0, rows("follows").size());
	}

	// F8
	@Test
	public void sharesThroughTheShareDialog() throws Exception {
		final ForumDetailActivity detail = post(1, "Add ginger");
		detail.findViewById(R.id.shareBt).performClick();
		// Without a logged-in user, share opens the login screen instead of the dialog.
		assertEquals("com.garnelio.setting.UserLoginRegisterActivity", shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		login();
		detail.findViewById(R.id.shareBt).performClick();
		assertTrue(ForumDetailActivity.shareDialog.isShowing());
		ForumDetailActivity.shareDialog.findViewById(R.id.wxtext).performClick();
		// Picking a share target dismisses the dialog.
		assertFalse(ForumDetailActivity.shareDialog.isShowing());
	}

	// F9
	@Test
	public void showsPicturesFullScreenAndSavesOne() throws Exception {
		final ForumDetailActivity detail = post(1, "Add ginger");
		final ForumDetailFragment page = detail.currentFragment;
		AppDriver.until(() -> page.photoList.getChildCount() == 2);
		page.photoList.getChildAt(1).performClick();
		ForumDetailPicShowActivity pictures = AppDriver.follow(detail);
		// Child 1 is the second of two pictures, so the indicator shows 2/2.
		assertEquals("2/2", pictures.indicator.getText().toString());
		assertEquals("Dumplings at home", pictures.titleText.getText().toString());
		pictures.viewPager.currentImage.performLongClick();
		// A long press offers to save; confirming writes b.png into Download under external
		// storage.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppDriver.until(() -> "保存成功!".equals(toast()));
		// Waits for the save toast, then checks the file is not empty.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "Download/b.png").length() > 0);
	}

	// F10
	@Test
	public void videoPostPlaysAndDownloadsOnlyWhenItsCoinPriceIsPaid() throws Exception {
		login();
		// 3 coins is below the play price of 5, so play is refused with a dialog and no purchase.
		coins(3);
		synchronized (AppDriver.server.data()) {
			AppDriver.server.data().getAsJsonArray("replies").add(AppDriver.json("{'ReplyID':5,'PostID':5,'ParentID':0,'UserId':1,'Content':'Great clip','Created':'2024-01-06 10:00:00'}"));
		}
		final VideoDetailActivity detail = videoDetail();
		AppDriver.until(() -> screen(detail).contains("Great clip"));
		assertTrue(screen(detail).contains("Street clip"));
		detail.findViewById(R.id.rlayout_playvideo).performClick();
		AppDriver.until(() -> "爱心币不足".equals(toast()));
		assertTrue(AppDriver.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("需要5.0个以上爱心币"));
		assertEquals(0, rows("purchases").size());
		coins(12);
		// With 12 coins the play goes through.
		detail.findViewById(R.id.rlayout_playvideo).performClick();
		AppDriver.until(() -> "消费5.0个爱心币！".equals(toast()));
		// Playing charges 5: 12 becomes 7.
		assertEquals(7, rows("coins").get(0).getAsJsonObject().get("LoveCoin").getAsInt());
		assertEquals(AppDriver.server.baseUrl() + "clip.mp4", shadowOf(detail).getNextStartedActivity().getStringExtra("videourl"));
		coins(20);
		// With 20 coins the download is charged at the Type 6 price, 8.
		detail.findViewById(R.id.rlayout_downvideo).performClick();
		AppDriver.until(() -> "正在下载视频！".equals(toast()));
		// the finished download plays from the file
		AppDriver.until(() -> shadowOf(detail).peekNextStartedActivity() != null);
		// 20 minus 8 leaves 12.
		assertEquals(12, rows("coins").get(0).getAsJsonObject().get("LoveCoin").getAsInt());
		// The player gets the downloaded file's path, whose length matches the served clip.
		assertEquals(12, new File(shadowOf(detail).getNextStartedActivity().getStringExtra("videourl")).length());
	}

	// F11
	@Test
	public void playsTheVideoWhileBufferingItToTheCache() throws Exception {
		login();
		VideoDetailActivity detail = videoDetail();
		detail.findViewById(R.id.rlayout_playvideo).performClick();
		// Ann holds 12 coins in DATA, enough for the 5-coin play.
		AppDriver.until(() -> shadowOf(detail).peekNextStartedActivity() != null);
		final VideoPlayActivity play = AppDriver.follow(detail);
		// After 3100 ms the video view has the remote URL while the clip is copied into the cache
		// folder.
		AppDriver.idleFor(3100);
		assertEquals(AppDriver.server.baseUrl() + "clip.mp4", shadowOf(play.videoView).getVideoPath());
		final File cache = new File(VideoPlayActivity.getCacheDirectory());
		// The cache folder must end with one file holding the whole 12-byte clip.
		AppDriver.until(() -> cache.list().length == 1 && cache.listFiles()[0].length() == 12);
	}

	// F12
	@Test
	public void writesAPostWithACameraPhotoAndVoice() throws Exception {
		login();
		ForumMainActivity forum = community();
		AppDriver.idleFor(500);
		forum.findViewById(R.id.editBt).performClick();
		final SendFroumActivity send = AppDriver.follow(forum);
		// The first grid item is clicked; the stored post later carries BarID 1.
		send.gridView.performItemClick(send.gridView.getChildAt(0), 0, 0);
		EditText title = (EditText) send.findViewById(R.id.title_et);
		title.setText("Hi");
		send.contentEdit.setText("Bake it slowly");
		send.findViewById(R.id.subBt).performClick();
		// A title under the minimum length is refused at submit.
		assertEquals("标题必须多于5个字", toast());
		title.setText("Bread night");
		// the camera writes its picture where the screen asked and answers OK
		Robolectric.setupContentProvider(MediaStoreScan.class, "media");
		send.findViewById(R.id.icon_addphoto).performClick();
		send.addPhotoPopup.getContentView().findViewById(R.id.btn_photo_camera).performClick();
		// The started camera intent is answered after the decoded PNG text is written to
		// photoPath.
		Intent camera = shadowOf(send).getNextStartedActivityForResult().intent;
		Files.write(new File(SendFroumActivity.photoPath).toPath(), Base64.getDecoder().decode(PNG));
		shadowOf(send).receiveResult(camera, Activity.RESULT_OK, null);
		AppDriver.until(() -> send.photoPaths.size() == 1);
		// hold the voice button for over a second; the microphone's bytes land in the record file
		send.recorderCheck.performClick();
		send.voiceButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		// Waits until the recorder counts a second, so the recording is long enough to keep.
		AppDriver.until(() -> send.recordSeconds >= 1);
		Files.write(new File(send.getRecordFilePath()).toPath(), new byte[] { 1, 2, 3 });
		send.voiceButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		// The screen then shows the 1-second length and the re-record option.
		assertTrue(screen(send), screen(send).contains("1”, 重录"));
		// and plays it back
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(send.getRecordFilePath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
		send.playRecorderButton.performClick();
		AppDriver.until(() -> playing());
		send.playRecorderButton.performClick();
		send.findViewById(R.id.subBt).performClick();
		AppDriver.until(() -> rows("posts").size() == 6);
		// The sixth post is the new one; Status 0 and the upload paths show the picture and voice
		// went up as files 1 and 2.
		JsonObject post = rows("posts").get(5).getAsJsonObject();
		assertEquals(Arrays.asList("Bread night", "Bake it slowly", "1", "0", "{base}upload/files/1.jpg", "{base}upload/files/2.amr"),
				Arrays.asList(post.get("Title").getAsString(), post.get("Content").getAsString(), post.get("BarID").getAsString(),
						post.get("Status").getAsString(), post.get("Imgs").getAsString(), post.get("Voice").getAsString()));
		// the uploads are served back
		byte[] voice = new java.net.URL(AppDriver.server.baseUrl() + "upload/files/2.amr").openStream().readAllBytes();
		assertEquals(3, voice.length);
		AppDriver.until(() -> {
			// Waits for the success dialog saying the post awaits review.
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			return d != null && "发布成功，请等待审核..！".equals(String.valueOf(shadowOf(d).getMessage()));
		});
	}

	// Screens that a server link opens by class name

	static <T extends Activity> T openByName(String name, Bundle extras) throws Exception {
		Intent intent = new Intent().setComponent(new ComponentName(App.packageName, "com.garnelio.forum." + name));
		// The intent names a forum class by string, as a server link does, and carries the given
		// extras.
		intent.putExtras(extras);
		return AppDriver.start(intent);
	}

	@Test
	public void replyForumDetailShowsAFloorWithItsRepliesAndAnswersIt() throws Exception {
		login();
		ForumDetailActivity detail = post(1, "Add ginger");
		Bundle extras = new Bundle();
		extras.putSerializable("replyforum", detail.currentFragment.replyAdapter.getReviews().get(0));
		// Floor position 3 is shown as 4楼, one more than the position.
		extras.putInt("position", 3);
		extras.putString("userid", "1");
		final ReplyForumDetailActivity floor = openByName("ReplyForumDetailActivity", extras);
		// The handed floor is Bob's Nice with its nested reply Thanks.
		assertTrue(screen(floor), screen(floor).matches("\\[Bob, .*4楼, Nice, Ann .* : .*Thanks.*"));
		floor.editText.setText("Any time");
		floor.findViewById(R.id.reply_send).performClick();
		// The answer is stored with ParentID 1, the floor's ReplyID.
		AppDriver.until(() -> rows("replies").size() == 5);
		JsonObject reply = rows("replies").get(4).getAsJsonObject();
		assertEquals("Any time", reply.get("Content").getAsString());
		assertEquals(1, reply.get("ParentID").getAsInt());
	}

	@Test
	public void replyPageLoadsTheLettersWithAUser() throws Exception {
		login();
		Bundle extras = new Bundle();
		// Consignee 2 loads the two letters between users 1 and 2.
		extras.putInt("Consignee", 2);
		final ReplyPageActivity letters = openByName("ReplyPageActivity", extras);
		// Waits for both letters, then idles so the rows are laid out before their texts are read.
		AppDriver.until(() -> letters.adapter.getCount() == 2);
		AppDriver.idle();
		assertTrue(screen(letters), AppDriver.texts(letters.replyListView).containsAll(Arrays.asList("Loved your dumplings", "Thank you Bob")));
		// Writing with an empty box shows a prompt toast.
		letters.findViewById(R.id.letter_write_btn).performClick();
		assertEquals("请输入内容", toast());
	}

	@Test
	public void sendCommentRepliesToAPostOnceTheTextIsLongEnough() throws Exception {
		login();
		Bundle extras = new Bundle();
		extras.putInt("id", 2);
		SendCommentActivity comment = openByName("SendCommentActivity", extras);
		EditText text = (EditText) comment.findViewById(R.id.content_et);
		// Two letters are too short; Lovely broth passes.
		text.setText("ok");
		comment.findViewById(R.id.subBt).performClick();
		// The refusal is checked without waiting, before any request.
		assertEquals("哎呦，您就多写几个字嘛", toast());
		text.setText("Lovely broth");
		comment.findViewById(R.id.subBt).performClick();
		AppDriver.until(() -> rows("replies").size() == 5);
		assertEquals(2, rows("replies").get(4).getAsJsonObject().get("PostID").getAsInt());
	}

	@Test
	public void writeReplyAnswersAFloor() throws Exception {
		login();
		Bundle extras = new Bundle();
		extras.putInt("rid", 4);
		WriteReplyActivity write = openByName("WriteReplyActivity", extras);
		EditText text = (EditText) write.findViewById(R.id.content_et);
		// A blank-only text is refused like an empty one.
		text.setText(" ");
		write.findViewById(R.id.subBt).performClick();
		assertEquals("请填写评论内容！", toast());
		text.setText("Me too");
		write.findViewById(R.id.subBt).performClick();
		AppDriver.until(() -> rows("replies").size() == 5);
		JsonObject reply = rows("replies").get(4).getAsJsonObject();
		// rid 4 is the reply Yum on PostID 2, so the answer gets ParentID 4 and PostID 2.
		assertEquals(Arrays.asList("Me too", "4", "2"), Arrays.asList(reply.get("Content").getAsString(),
				reply.get("ParentID").getAsString(), reply.get("PostID").getAsString()));
	}

	@Test
	public void viewPagerFragmentShowsHandedBitmapsAndSavesOne() throws Exception {
		ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
		bitmaps.add(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
		bitmaps.add(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
		// The fragment takes its bitmaps and description URLs from static setters before it
		// starts.
		ForumDetailViewPagerFragment.setBitmaps(bitmaps);
		ForumDetailViewPagerFragment.setDescriptions(new ArrayList<String>(Arrays.asList("http://h/x/first.png", "http://h/x/second.png")));
		Bundle extras = new Bundle();
		extras.putInt("position", 1);
		extras.putString("title", "Dumplings at home");
		extras.putStringArrayList("imgdesc", new ArrayList<String>(Arrays.asList("Fold", "Steam")));
		ForumDetailViewPagerFragment pager = openByName("ForumDetailViewPagerFragment", extras);
		// Position 1 shows the second picture: indicator 2/2, caption Steam.
		assertEquals("2/2", pager.indicator.getText().toString());
		assertEquals("Steam", pager.contentText.getText().toString());
		pager.findViewById(R.id.pic_show_download).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		final File saved = new File(Environment.getExternalStorageDirectory(), "Download");
		// Saving writes one file into Download; only the count is checked.
		AppDriver.until(() -> saved.list() != null && saved.list().length == 1);
		assertNotNull(saved.listFiles()[0]);
	}

	@Test
	public void viewPagerFragmentSwipesToAPictureWithoutCaption() throws Exception {
		ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
		bitmaps.add(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
		bitmaps.add(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
		ForumDetailViewPagerFragment.setBitmaps(bitmaps);
		ForumDetailViewPagerFragment.setDescriptions(new ArrayList<String>(Arrays.asList("http://h/x/first.png", "http://h/x/second.png")));
		Bundle extras = new Bundle();
		extras.putInt("position", 0);
		extras.putString("title", "Dumplings at home");
		extras.putStringArrayList("imgdesc", new ArrayList<String>(Arrays.asList("Fold")));
		ForumDetailViewPagerFragment pager = openByName("ForumDetailViewPagerFragment", extras);
		assertEquals("Fold", pager.contentText.getText().toString());
		((ViewPager) pager.findViewById(R.id.pic_show_viewpager)).setCurrentItem(1);
		// Two pictures with one caption: swiping to picture 2 must still update the indicator.
		assertEquals("2/2", pager.indicator.getText().toString());
	}

	/** The device's media store as the camera intent uses it: a scanned file gets a content Uri. */
	public static class MediaStoreScan extends ContentProvider {
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			// Every method gets the same content Uri under EXTRA_STREAM.
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
			return out;
		}

		@Override
		public boolean onCreate() {
			// Returns true so the provider is created.
			return true;
		}

		@Override
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
			return null;
		}

		@Override
		public String getType(Uri u) {
			return null;
		}

		@Override
		public Uri insert(Uri u, ContentValues v) {
			return null;
		}

		@Override
		public int delete(Uri u, String s, String[] a) {
			return 0;
		}

		@Override
		public int update(Uri u, ContentValues v, String s, String[] a) {
			return 0;
		}
	}
}
