// Stand-in for the shop's server: accounts and sessions, profile, devices, feedback, private letters
// and the usage logs (api.md 5.8-5.11). Public static methods taking a Req are routes.
package shopserver;

import static shopserver.ShopServer.*;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Users {
	private Users() {
	}

	/** A user as a card (follow list, letter recommendations, authors): names, avatar, post counts. */
	static JsonObject card(Req q, JsonObject u) {
		int videos = 0, posts = 0;
		for (JsonObject p : Forum.posts(q, "UserID", S(u, "UserId"))) {
			if (I(p, "CId") == Forum.VIDEO) videos++;
			else posts++;
		}
		return row("UserId", I(u, "UserId"), "BeUserID", I(u, "UserId"), "UserNick", S(u, "UserNick"), "Name", S(u, "UserNick"),
				"Avatar", S(u, "Avatar"), "userImg", S(u, "Avatar"), "Image", S(u, "Avatar"), "Sex", I(u, "Sex"),
				"videoNum", videos, "postNum", posts);
	}

	/** The whole user (User) without the password, with the coin balance. */
	static JsonObject user(Req q, JsonObject u) {
		JsonObject o = card(q, u);
		o.addProperty("Account", S(u, "Account"));
		o.addProperty("RegitsterTime", S(u, "RegitsterTime"));
		o.addProperty("Coin", Math.round(D(q.coins(I(u, "UserId")), "LoveCoin")));
		return o;
	}

	/** Logs the user in with a new session token, kept in sessions. */
	static JsonObject signIn(Req q, JsonObject u) {
		String token = UUID.randomUUID().toString().replace("-", "");
		q.insert("sessions", row("UserId", I(u, "UserId"), "Session", token, "Created", now()));
		JsonObject o = user(q, u);
		o.addProperty("Session", token);
		return ok(o);
	}

	public static JsonObject login(Req q) {
		JsonObject u = q.str("account").isEmpty() ? null : q.find("users", "Account", q.str("account"));
		return u != null && S(u, "PassWord").equals(q.str("passwordHash")) ? signIn(q, u) : fail("账号或密码错误");
	}

	public static JsonObject register(Req q) {
		if (q.str("nick").isEmpty() || q.str("account").isEmpty() || q.str("passwordHash").isEmpty()) return fail("请填写昵称、手机号和密码");
		if (q.find("users", "Account", q.str("account")) != null) return fail("该手机号已注册");
		return signIn(q, q.insert("users", row("UserId", q.nextId("users", "UserId"), "Account", q.str("account"),
				"PassWord", q.str("passwordHash"), "UserNick", q.str("nick"), "Avatar", "", "Sex", 1, "RegitsterTime", now())));
	}

	/** Finds or creates the user bound to (provider, openId). */
	public static JsonObject thirdRegister(Req q) {
		if (q.str("openId").isEmpty()) return fail("授权失败");
		for (JsonObject u : q.rows("users", "OpenId", q.str("openId"))) {
			if (S(u, "Provider").equals(norm(q.str("provider")))) return signIn(q, u);
		}
		return signIn(q, q.insert("users", row("UserId", q.nextId("users", "UserId"), "Account", "", "UserNick", q.str("nick"),
				"Avatar", q.str("headUrl"), "Sex", 1, "RegitsterTime", now(), "Provider", q.num("provider"), "OpenId", q.str("openId"))));
	}

	public static JsonObject getUserInfo(Req q) {
		return q.user == null ? mustLogin() : ok(user(q, q.user));
	}

	/** Sets the current user's sex (1 male, 0 female). */
	public static JsonObject getUserInfoBySex(Req q) {
		if (q.user == null) return mustLogin();
		if (q.num("sex") != 0 && q.num("sex") != 1) return fail("性别不正确");
		q.user.addProperty("Sex", q.num("sex"));
		return ok("修改成功");
	}

	public static JsonObject updateIdent(Req q) {
		JsonObject d = q.find("devices", "Ident", q.str("identifier"));
		if (d == null) d = q.insert("devices", row("Ident", q.str("identifier"), "Created", now()));
		d.addProperty("TempUserId", q.temp());
		return ok("");
	}

	public static JsonObject feedback(Req q) {
		if (q.str("content").isEmpty()) return fail("反馈内容不能为空");
		q.insert("feedback", row("UserId", q.uid(), "TempUserId", q.temp(), "Content", q.str("content"), "Created", now()));
		return ok("反馈提交成功");
	}

	/** Letters the current user may see (not deleted on their side), oldest first. */
	static List<JsonObject> letters(Req q) {
		List<JsonObject> r = new ArrayList<JsonObject>();
		for (JsonObject l : sortBy(q.rows("letters", null, null), "Created", false)) {
			if ((I(l, "Sender") == q.uid() && I(l, "DelSender") == 0) || (I(l, "Consignee") == q.uid() && I(l, "DelConsignee") == 0)) r.add(l);
		}
		return r;
	}

	static int partner(Req q, JsonObject l) {
		return I(l, "Sender") == q.uid() ? I(l, "Consignee") : I(l, "Sender");
	}

	/** One entry per conversation, latest first: partner, last letter, unread letters from the partner; Failure when none. */
	public static JsonObject getNewContact(Req q) {
		if (q.user == null) return mustLogin();
		Map<Integer, JsonObject> talks = new LinkedHashMap<Integer, JsonObject>();
		for (JsonObject l : letters(q)) {
			int other = partner(q, l);
			JsonObject t = talks.remove(other);
			int unread = (t == null ? 0 : I(t, "LetterNum")) + (I(l, "Sender") == other && I(l, "IsRead") == 0 ? 1 : 0);
			JsonObject u = q.find("users", "UserId", other);
			talks.put(other, row("Consignee", other, "UserNick", u != null ? S(u, "UserNick") : S(l, other == I(l, "Sender") ? "SenderName" : "ConsigneeName"),
					"userImg", S(u, "Avatar"), "Content", S(l, "Content"), "LastLetter", S(l, "Created"), "LetterNum", unread));
		}
		List<JsonObject> r = new ArrayList<JsonObject>(talks.values());
		Collections.reverse(r);
		// The inbox shows its empty view (with the way to L4) only on a non-Success answer.
		return r.isEmpty() ? fail("暂无私信") : ok(arr(r));
	}

	/** The conversation with partnerId, newest first (LetterChatAdapter shows the list bottom-up). */
	public static JsonObject getLetter(Req q) {
		List<JsonObject> r = new ArrayList<JsonObject>();
		for (JsonObject l : q.user == null ? r : letters(q)) {
			if (partner(q, l) == q.num("partnerId")) {
				JsonObject o = flat(l);
				o.addProperty("SenderName", S(q.find("users", "UserId", S(l, "Sender")), "UserNick"));
				o.addProperty("ConsigneeName", S(q.find("users", "UserId", S(l, "Consignee")), "UserNick"));
				r.add(0, o);
			}
		}
		return page(r, q.num("page"), 20);
	}

	public static JsonObject sendLetter(Req q) {
		if (q.user == null) return mustLogin();
		if (q.str("content").isEmpty()) return fail("内容不能为空");
		if (q.find("users", "UserId", q.str("toUserId")) == null) return fail("用户不存在");
		q.insert("letters", row("LetterID", q.nextId("letters", "LetterID"), "Sender", q.uid(), "Consignee", q.num("toUserId"),
				"Content", q.str("content"), "Created", now(), "IsRead", 0));
		return ok("发送成功");
	}

	public static JsonObject updateNewLetterStatus(Req q) {
		if (q.user == null) return mustLogin();
		for (JsonObject l : q.rows("letters", "Consignee", q.uid())) {
			if (S(l, "Sender").equals(norm(q.str("partnerId")))) l.addProperty("IsRead", 1);
		}
		return ok("Success");
	}

	/** Deletes the conversation on the current user's side only. */
	public static JsonObject deleteNewLetter(Req q) {
		if (q.user == null) return mustLogin();
		int n = 0;
		for (JsonObject l : letters(q)) {
			if (partner(q, l) == q.num("partnerId")) {
				l.addProperty(I(l, "Sender") == q.uid() ? "DelSender" : "DelConsignee", 1);
				n++;
			}
		}
		return n == 0 ? fail("没有可删除的私信") : ok("Success");
	}

	/** Appends a usage log row with the named parameters. */
	static JsonObject log(Req q, String kind, String... keys) {
		JsonObject l = row("Kind", kind, "UserId", q.uid(), "TempUserId", q.temp(), "Created", now());
		for (String k : keys) l.addProperty(k, q.str(k));
		q.insert("logs", l);
		return ok("");
	}

	/** action 1 = download (counted in the game's DownNums), 2 = launch. */
	public static JsonObject getGirdGameLog(Req q) {
		JsonObject g = q.find("games", "AppId", q.str("appId"));
		if (g != null && q.num("action") == 1) g.addProperty("DownNums", I(g, "DownNums") + 1);
		return log(q, "game", "action", "appId");
	}

	public static JsonObject operationLog(Req q) {
		return log(q, "operation", "screen", "listener", "control", "text");
	}

	public static JsonObject speciatopicLog(Req q) {
		return log(q, "speciatopic", "act", "objectId");
	}
}
