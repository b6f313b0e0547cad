/*
 * Turns a tap on a chat item into navigation: the entry's URL string picks a web page, forum
 * section, post detail or user post list screen, and its JSON param supplies the target. The
 * forum-section, post and user-list branches start their activity with a right-slide animation.
 * The post-detail and user-list branches share per-adapter click timestamps so repeat taps within
 * 3 seconds are ignored.
 */
package com.garnelio.letter;

import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.garnelio.main.App;
import com.garnelio.main.R;
import com.garnelio.main.web.WebActivity;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.user.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

class ChatItemClickListener implements View.OnClickListener {

	/**
	 * Package-visible so the listener can read the hosting activity and update the adapter's
	 * throttle timestamps, which every listener built on the same adapter shares.
	 */
	final LetterChatAdapter adapter;
	private final LetterChatEntity entry;

	ChatItemClickListener(final LetterChatAdapter adapter, final LetterChatEntity entry) {
		this.adapter = adapter;
		this.entry = entry;
	}

	@Override
	public void onClick(final View v) {
		try {
			// An entry without a URL, or with an unmatched URL, makes the tap do nothing.
			if (this.entry.getUrl() != null) {

				/**
				 * 如果是网页
				 */
				if (this.entry.getUrl().equals("com.garnelio.main.web.WebActivity")) {
					if (this.entry.getParam() != null && !this.entry.getParam().equals("")) {
						final JSONObject obj = new JSONObject(this.entry.getParam());
						final String url = obj.getString("url");
						final String title = obj.getString("title");
						final int consignee = this.entry.getConsignee();
						if (url != null && title != null && url.startsWith("http://")) {
							// For a shop page with consignee 42 the result is url +
							// "?userID=42&userSeeion=" + the current session; other pages open
							// unchanged.
							final String cURL = ApiClient.isShopPage(url) ? url + "?userID=" + consignee + "&userSeeion=" + UserSession.getInstance().getSession() : url;
							WebActivity.startWithBars(this.adapter.activity, cURL, title, 0, 0);
						}
					}
				} 
				/**
				 * 如果是版块
				 */
				else if (this.entry.getUrl().equals("com.garnelio.forum.ForumMainActivity")) {
					if (this.entry.getParam() != null && !this.entry.getParam().equals("")) {
						final JSONObject obj = new JSONObject(this.entry.getParam());
						final String target = obj.getString("tag");
						final Intent intent = new Intent();
						intent.setComponent(new ComponentName(App.packageName, "com.garnelio.forum.ForumMainActivity"));
						intent.putExtra("pos", target);
						intent.putExtra("from_chat", true);
						this.adapter.activity.startActivity(intent);
						this.adapter.activity.overridePendingTransition(R.anim.slide_right_in, 0);
					}
				} 
				/**
				 * 如果是帖子详情，单击3秒后才可以接受下一个点击事件
				 */
				else if (this.entry.getUrl().equals("com.garnelio.forum.ForumDetailActivity")) {
					// Example: last accepted tap at 10000 ms, new tap at 12500 ms gives 2500 <
					// 3000, so it is dropped and the timestamp is not moved.
					if (this.entry.getParam() != null && !this.entry.getParam().equals("")
							&& SystemClock.elapsedRealtime() - this.adapter.lastForumClickTime >= 3000) {
						// The stamp is set before parsing, so a tap whose param fails to parse
						// still starts a new 3-second window.
						this.adapter.lastForumClickTime = SystemClock.elapsedRealtime();
						final JSONObject obj = new JSONObject(this.entry.getParam());
						final String target = obj.getString("tag");
						final Intent intent = new Intent();
						intent.setComponent(new ComponentName(App.packageName, this.entry.getUrl()));
						intent.putExtra("forumid", target);
						this.adapter.activity.startActivity(intent);
						this.adapter.activity.overridePendingTransition(R.anim.slide_right_in, 0);
					}
				} 
				/**
				 * 如果是用户的帖子列表，3秒后才可以接受下一个点击事件
				 */
				else if (this.entry.getUrl().equals("com.garnelio.usercenter.UserForumActivity")) {
					if (this.entry.getParam() != null && !this.entry.getParam().equals("")
							&& SystemClock.elapsedRealtime() - this.adapter.lastUserClickTime >= 3000) {
						this.adapter.lastUserClickTime = SystemClock.elapsedRealtime();
						final JSONObject obj = new JSONObject(this.entry.getParam());
						final String target = obj.getString("tag");
						// The tag is "id,nickname": "15,Tom" gives user 15 and "Tom", while "15,"
						// keeps an empty nickname because the -1 limit preserves trailing empty
						// parts.
						if (target != null && !target.equals("") && target.contains(",")) {
							String id = target.split(",", -1)[0];
							String nickname = target.split(",", -1)[1];
							if (id != null && !id.equals("")) {
								final int userid = Integer.parseInt(id);
								final Intent intent = new Intent();
								intent.setComponent(new ComponentName(App.packageName, this.entry.getUrl()));
								intent.putExtra("userid", userid);
								intent.putExtra("usernick", nickname);
								this.adapter.activity.startActivity(intent);
								this.adapter.activity.overridePendingTransition(R.anim.slide_right_in, 0);
							}
						}
					}
				}
			}
		} catch (final JSONException e) {
			// A malformed param only logs the stack trace; no screen opens.
			e.printStackTrace();
		}

	}
}
