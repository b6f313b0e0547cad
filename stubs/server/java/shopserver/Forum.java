// Stand-in for the shop's server: forum bars, posts, replies, likes, plays, follows and uploads
// (api.md 5.7). Public static methods taking a Req are routes.
package shopserver;

import static shopserver.ShopServer.*;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class Forum {
	static final int VIDEO = 21;
	static final String[] TEXT_FIELDS = { "GameList", "ItemList", "Imgs", "imgDescribe", "Voice", "Video", "Subtitle", "postPrice" };

	private Forum() {
	}

	/** Approved posts (Status 1) where key equals value, newest first. */
	static List<JsonObject> posts(Req q, String key, Object value) {
		List<JsonObject> r = new ArrayList<JsonObject>();
		for (JsonObject p : q.rows("posts", key, value)) {
			if (I(p, "Status") == 1) r.add(p);
		}
		return sortBy(r, "Created", true);
	}

	static String lastReply(Req q, JsonObject p) {
		String t = S(p, "Created");
		for (JsonObject r : q.rows("replies", "PostID", S(p, "PostID"))) {
			if (S(r, "Created").compareTo(t) > 0) t = S(r, "Created");
		}
		return t;
	}

	/** A post as ForumEntity: author joined, counts, neighbours in its bar (newest first), envelopes as text. */
	static JsonObject post(Req q, JsonObject p) {
		JsonObject o = flat(p);
		for (String k : TEXT_FIELDS) {
			if (!o.has(k)) o.addProperty(k, "");
		}
		JsonObject u = q.find("users", "UserId", S(p, "UserID"));
		o.addProperty("UserNick", S(u, "UserNick"));
		o.addProperty("userImg", S(u, "Avatar"));
		o.addProperty("Sex", I(u, "Sex"));
		o.addProperty("Replys", q.rows("replies", "PostID", S(p, "PostID")).size());
		o.addProperty("FollowNum", q.rows("follows", "BeUserId", S(p, "UserID")).size());
		o.addProperty("LastReply", lastReply(q, p));
		List<JsonObject> bar = posts(q, "BarID", S(p, "BarID"));
		int i = 0;
		while (i < bar.size() && bar.get(i) != p) i++;
		o.addProperty("UpPostID", i > 0 && i < bar.size() ? I(bar.get(i - 1), "PostID") : 0);
		o.addProperty("NextPostID", i + 1 < bar.size() ? I(bar.get(i + 1), "PostID") : 0);
		return o;
	}

	static List<JsonObject> out(Req q, List<JsonObject> posts) {
		List<JsonObject> r = new ArrayList<JsonObject>();
		for (JsonObject p : posts) r.add(post(q, p));
		return r;
	}

	/** A bar as ForumEntity: post and reply totals, today's posts, postList = up to 3 pinned posts. */
	static JsonObject bar(Req q, JsonObject b) {
		JsonObject o = flat(b);
		List<JsonObject> posts = posts(q, "BarID", S(b, "BarID"));
		List<JsonObject> pinned = new ArrayList<JsonObject>();
		int replies = 0, today = 0;
		for (JsonObject p : posts) {
			replies += q.rows("replies", "PostID", S(p, "PostID")).size();
			today += S(p, "Created").startsWith(today()) ? 1 : 0;
			if (I(p, "Top") == 1 && pinned.size() < 3) {
				pinned.add(row("PostID", S(p, "PostID"), "Title", S(p, "Title"), "Imgs", S(p, "Imgs"), "Digest", I(p, "Digest"), "Top", 1));
			}
		}
		o.addProperty("PostTotal", posts.size());
		o.addProperty("ReplyTotal", replies);
		o.addProperty("NewPostNum", today);
		o.addProperty("postList", GSON.toJson(env(pinned)));
		return o;
	}

	public static JsonObject requestForumList(Req q) {
		List<JsonObject> r = new ArrayList<JsonObject>();
		for (JsonObject b : q.rows("bars", null, null)) r.add(bar(q, b));
		return page(r, q.num("page"), q.num("pageSize"));
	}

	public static JsonObject requestNewCount(Req q) {
		int n = 0;
		for (JsonObject p : posts(q, null, null)) n += S(p, "Created").startsWith(today()) ? 1 : 0;
		return ok(n);
	}

	public static JsonObject getNewPostNum(Req q) {
		return requestNewCount(q);
	}

	public static JsonObject getBarItem(Req q) {
		JsonObject b = q.find("bars", "BarID", q.str("barId"));
		return b == null ? fail("版块不存在") : ok(bar(q, b));
	}

	/**
	 * A bar's posts, pinned first: sortType 4 by last reply, 3 essence only (Digest 1), else newest. The list reads a
	 * post's ItemList as its advert, the detail as its product card: a product also gets the advert's Name, Image and
	 * Type 18, which opens the product RecObject.
	 */
	public static JsonObject getForumList(Req q) {
		List<JsonObject> r = new ArrayList<JsonObject>();
		for (JsonObject p : out(q, posts(q, "BarID", q.str("barId")))) {
			List<JsonObject> items = items(p, "ItemList");
			for (JsonObject i : items) {
				if (i.has("Name")) continue;
				i.addProperty("Name", S(i, "Title"));
				List<String> imgs = list(i, "ItemImgs");
				i.addProperty("Image", imgs.isEmpty() ? "" : imgs.get(0));
				i.addProperty("Type", 18);
				i.addProperty("RecObject", S(i, "ItemId"));
			}
			if (!items.isEmpty()) p.addProperty("ItemList", GSON.toJson(env(items)));
			if (q.num("sortType") != 3 || I(p, "Digest") == 1) r.add(p);
		}
		if (q.num("sortType") == 4) sortBy(r, "LastReply", true);
		return page(sortBy(r, "Top", true), q.num("page"), q.num("pageSize"));
	}

	public static JsonObject getPostsByBarId(Req q) {
		return getForumList(q);
	}

	public static JsonObject getPostsV2(Req q) {
		return page(out(q, posts(q, "CId", q.num("cid"))), q.num("page"), q.num("pageSize"));
	}

	public static JsonObject getPost(Req q) {
		JsonObject p = q.find("posts", "PostID", q.str("postId"));
		return p == null ? fail("帖子不存在") : okObject(post(q, p));
	}

	/** A reply as ForumReviewEntity: author joined, RepObject = its sub-replies (oldest first) or "". */
	static JsonObject reply(Req q, JsonObject r) {
		JsonObject o = flat(r);
		JsonObject u = q.find("users", "UserId", S(r, "UserId"));
		o.addProperty("UserNick", S(u, "UserNick"));
		o.addProperty("UserImg", S(u, "Avatar"));
		o.addProperty("Sex", I(u, "Sex"));
		List<JsonObject> subs = new ArrayList<JsonObject>();
		for (JsonObject s : sortBy(q.rows("replies", "ParentID", S(r, "ReplyID")), "Created", false)) subs.add(reply(q, s));
		o.addProperty("RepObject", subs.isEmpty() ? "" : GSON.toJson(whole(subs)));
		return o;
	}

	static JsonObject floors(Req q, String postId, boolean onlyPoster) {
		JsonObject post = q.find("posts", "PostID", postId);
		List<JsonObject> r = new ArrayList<JsonObject>();
		for (JsonObject f : sortBy(q.rows("replies", "PostID", postId), "Created", false)) {
			if (I(f, "ParentID") == 0 && (!onlyPoster || S(f, "UserId").equals(S(post, "UserID")))) r.add(reply(q, f));
		}
		return page(r, q.num("page"), q.num("pageSize"));
	}

	public static JsonObject getPostReplys(Req q) {
		return floors(q, q.str("postId"), false);
	}

	public static JsonObject getOnlyLandlord(Req q) {
		return floors(q, q.str("postId"), true);
	}

	static JsonObject addReply(Req q, JsonObject post, int parent) {
		q.insert("replies", row("ReplyID", q.nextId("replies", "ReplyID"), "PostID", I(post, "PostID"), "ParentID", parent,
				"UserId", q.uid(), "Content", q.str("content"), "Created", now(), "Status", 1));
		return ok(parent == 0 ? "评论成功" : "回复成功");
	}

	public static JsonObject addPostReply(Req q) {
		if (q.user == null) return mustLogin();
		if (q.str("content").isEmpty()) return fail("内容不能为空");
		JsonObject post = q.find("posts", "PostID", q.str("postId"));
		return post == null ? fail("帖子不存在") : addReply(q, post, 0);
	}

	public static JsonObject addReplyWithContent(Req q) {
		if (q.user == null) return mustLogin();
		if (q.str("content").isEmpty()) return fail("内容不能为空");
		JsonObject parent = q.find("replies", "ReplyID", q.str("replyId"));
		JsonObject post = parent == null ? null : q.find("posts", "PostID", S(parent, "PostID"));
		return post == null ? fail("回复不存在") : addReply(q, post, I(parent, "ReplyID"));
	}

	/** A new post by the current user, pending review (Status 0); imgIds and voiceId name uploads. */
	public static JsonObject addPost(Req q) {
		if (q.user == null) return mustLogin();
		if (q.str("title").isEmpty() || (q.str("content").isEmpty() && q.str("imgIds").isEmpty() && q.str("voiceId").isEmpty())) {
			return fail("标题和内容不能为空");
		}
		if (q.find("bars", "BarID", q.str("barId")) == null) return fail("版块不存在");
		StringBuilder imgs = new StringBuilder();
		for (String id : list(row("ids", q.str("imgIds")), "ids")) {
			imgs.append(imgs.length() > 0 ? "," : "").append(S(q.find("uploads", "Id", id), "Url"));
		}
		q.insert("posts", row("PostID", q.nextId("posts", "PostID"), "BarID", q.num("barId"), "CId", 0, "Title", q.str("title"),
				"Content", q.str("content"), "UserID", q.uid(), "Anonymous", q.num("flag"), "Created", now(), "Status", 0,
				"LikeNum", 0, "VirLikeNum", 0, "ClickNum", 0, "VirClickNum", 0, "Digest", 0, "Top", 0, "Imgs", imgs.toString(),
				"Voice", q.str("voiceId").isEmpty() ? "" : S(q.find("uploads", "Id", q.str("voiceId")), "Url"),
				"longer", q.num("voiceSeconds")));
		return ok("发布成功");
	}

	/** Stores the multipart part "file" in memory, served back at upload/files/<id><ext>; msg = the id. */
	static JsonObject upload(Req q, String kind, String ext) {
		if (q.user == null) return mustLogin();
		byte[] file = q.files.get("file");
		if (file == null || file.length == 0) return fail("没有收到文件");
		String name = q.str("fileName");
		int id = q.nextId("uploads", "Id");
		String path = "upload/files/" + id + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ext);
		q.s.uploads.put(path, file);
		q.insert("uploads", row("Id", id, "Kind", kind, "Url", "{base}" + path, "UserId", q.uid(), "Created", now()));
		return ok(id);
	}

	public static JsonObject uploadImg(Req q) {
		return upload(q, "image", ".jpg");
	}

	public static JsonObject uploadVoice(Req q) {
		return upload(q, "voice", ".amr");
	}

	public static JsonObject addVoiceRecord(Req q) {
		return Users.log(q, "voiceRecord", "title", "content", "filePath", "fileNo");
	}

	public static JsonObject isExistLike(Req q) {
		return q.user != null && Shop.like(q, q.str("type"), q.str("objectId")) != null ? ok("已喜欢") : fail("未喜欢");
	}

	/** Likes a post once: msg = the new LikeNum + VirLikeNum. */
	public static JsonObject likeNum(Req q) {
		if (q.user == null) return mustLogin();
		if (Shop.like(q, q.str("type"), q.str("objectId")) != null) return ok("你已经喜欢过了");
		JsonObject p = q.find("posts", "PostID", q.str("objectId"));
		if (p == null) return fail("帖子不存在");
		q.insert("likes", row("UserId", q.uid(), "Type", q.num("type"), "ObjectId", q.str("objectId"), "Created", now()));
		p.addProperty("LikeNum", I(p, "LikeNum") + 1);
		return ok(I(p, "LikeNum") + I(p, "VirLikeNum"));
	}

	public static JsonObject playNum(Req q) {
		JsonObject p = q.find("posts", "PostID", q.str("postId"));
		if (p == null) return fail("帖子不存在");
		p.addProperty("ClickNum", I(p, "ClickNum") + 1);
		return ok(I(p, "ClickNum") + I(p, "VirClickNum"));
	}

	static JsonObject followOf(Req q) {
		for (JsonObject f : q.rows("follows", "UserId", q.uid())) {
			if (S(f, "BeUserId").equals(norm(q.str("beUserId")))) return f;
		}
		return null;
	}

	/** msg "1" (the change in followers) for a new follow, text with 关注 when already following. */
	public static JsonObject follow(Req q) {
		if (q.user == null) return mustLogin();
		if (q.find("users", "UserId", q.str("beUserId")) == null) return fail("用户不存在");
		if (q.uid() == q.num("beUserId")) return fail("不能关注自己");
		if (followOf(q) != null) return ok("已经关注过了");
		q.insert("follows", row("UserId", q.uid(), "BeUserId", q.num("beUserId"), "Created", now()));
		return ok(1);
	}

	public static JsonObject noFollow(Req q) {
		if (q.user == null) return mustLogin();
		JsonObject f = followOf(q);
		if (f == null) return fail("未关注该用户");
		q.all("follows").remove(f);
		return ok(-1);
	}

	public static JsonObject isExistFollow(Req q) {
		return q.user != null && followOf(q) != null ? ok("已关注") : fail("未关注");
	}

	public static JsonObject followLists(Req q) {
		List<JsonObject> r = new ArrayList<JsonObject>();
		for (JsonObject f : sortBy(q.rows("follows", "UserId", q.user == null ? "" : q.uid()), "Created", true)) {
			JsonObject u = q.find("users", "UserId", S(f, "BeUserId"));
			if (u != null) r.add(Users.card(q, u));
		}
		return userPage(r, q);
	}

	/**
	 * A page of a user's own list (follows, posts). A page with no rows is answered with JSON null:
	 * these screens take an unreadable answer as "nothing here" and show their empty view or
	 * "no more" message, and read an empty list as nothing to change.
	 */
	static JsonObject userPage(List<JsonObject> rows, Req q) {
		JsonObject p = page(rows, q.num("page"), q.num("pageSize"));
		return p.getAsJsonArray("Content").size() == 0 ? null : p;
	}

	public static JsonObject getMyPosts(Req q) {
		List<JsonObject> mine = q.user == null ? Collections.<JsonObject>emptyList() : q.rows("posts", "UserID", q.uid());
		return userPage(out(q, sortBy(new ArrayList<JsonObject>(mine), "Created", true)), q);
	}

	public static JsonObject getPostByBeUser(Req q) {
		return userPage(out(q, posts(q, "UserID", q.str("userId"))), q);
	}

	public static JsonObject getVideoPostByBeUser(Req q) {
		List<JsonObject> r = new ArrayList<JsonObject>();
		for (JsonObject p : posts(q, "UserID", q.str("userId"))) {
			if (I(p, "CId") == q.num("cid")) r.add(p);
		}
		return page(out(q, r), q.num("page"), q.num("pageSize"));
	}
}
