// Stand-in for the shop's server: love-coin balances and ledger, video purchases, exchanges, recharge
// orders, the 0-yuan lottery and the daily shake (api.md 5.5, 5.6). Public static methods taking a Req are routes.
package shopserver;

import static shopserver.ShopServer.*;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class Coins {
	static final Random RANDOM = new Random();

	private Coins() {
	}

	public static JsonObject getUserCoin(Req q) {
		List<JsonObject> r = new ArrayList<JsonObject>();
		if (q.user != null) r.add(pick(q.coins(q.uid()), "UserID", "PayCoin", "LoveCoin", "UpdateTime"));
		return whole(r);
	}

	public static JsonObject getCurrentCoin(Req q) {
		return q.user == null ? mustLogin() : ok(Math.round(D(q.coins(q.uid()), "LoveCoin")));
	}

	/** The ledger by day, newest first: ChangeTime = the day, Remark = its changes {Coin, Remark, ChangeTime}. */
	public static JsonObject getUserCoinChanage(Req q) {
		Map<String, List<JsonObject>> days = new LinkedHashMap<String, List<JsonObject>>();
		for (JsonObject l : sortBy(q.rows("coinLedger", "UserID", q.user == null ? "" : q.uid()), "Created", true)) {
			String day = S(l, "Created").substring(0, 10);
			if (!days.containsKey(day)) days.put(day, new ArrayList<JsonObject>());
			JsonObject change = pick(l, "Coin", "Remark");
			change.addProperty("ChangeTime", S(l, "Created"));
			days.get(day).add(change);
		}
		List<JsonObject> r = new ArrayList<JsonObject>();
		for (Map.Entry<String, List<JsonObject>> d : days.entrySet()) r.add(flat(row("ChangeTime", d.getKey(), "Remark", arr(d.getValue()))));
		return page(r, q.num("pageIndex"), q.num("pageSize"));
	}

	/** Pays a video post's play (type 5) or download (6) price in coins, once per user, post and type. */
	public static JsonObject getUserConsumption(Req q) {
		if (q.user == null) return mustLogin();
		JsonObject post = q.find("posts", "PostID", q.str("postId"));
		if (post == null) return fail("帖子不存在");
		for (JsonObject b : q.rows("purchases", "UserID", q.uid())) {
			if (S(b, "PostID").equals(S(post, "PostID")) && S(b, "Type").equals(norm(q.str("type")))) return ok("已购买");
		}
		long price = 0;
		for (JsonObject p : items(post, "postPrice")) {
			if (S(p, "Type").equals(norm(q.str("type")))) price = Math.round(D(p, "Price"));
		}
		if (!q.addCoins(q.uid(), -price, "视频 " + S(post, "Title"))) return fail("爱心币不足");
		q.insert("purchases", row("UserID", q.uid(), "PostID", I(post, "PostID"), "Type", q.num("type"), "Coin", price, "Created", now()));
		return ok("支付成功");
	}

	public static JsonObject getUserConsumptionList(Req q) {
		List<JsonObject> r = new ArrayList<JsonObject>();
		for (JsonObject c : sortBy(q.rows("consumptions", "UserID", q.user == null ? "" : q.uid()), "Created", true)) r.add(flat(c));
		return page(r, q.num("pageIndex"), q.num("pageSize"));
	}

	/** A pending recharge order; it is paid only through pay/notify_url.aspx or the data. */
	static JsonObject recharge(Req q, double money, int payFrom, JsonObject extra) {
		long no = Long.parseLong(new SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()) + (q.all("rechargeOrders").size() + 1));
		JsonObject o = row("OrderNo", no, "RechargeMoney", money, "UserID", q.uid(), "PayFrom", payFrom, "PayStatus", 1,
				"Created", now(), "Remark", payFrom == 9 ? "tn" + no : "");
		for (String k : extra.keySet()) o.add(k, extra.get(k));
		return ok(flat(q.insert("rechargeOrders", o)));
	}

	public static JsonObject rechargeOrder(Req q) {
		if (q.user == null) return mustLogin();
		if (q.dbl("amount") <= 0) return fail("请选择充值金额");
		return recharge(q, q.dbl("amount"), q.num("channel"), new JsonObject());
	}

	public static JsonObject rechargeByCard(Req q) {
		if (q.user == null) return mustLogin();
		if (q.dbl("money") <= 0 || q.str("serialNo").isEmpty() || q.str("password").isEmpty()) return fail("请输入充值卡号和密码");
		return recharge(q, q.dbl("money"), q.num("payFrom"), row("CardType", q.num("cardType"), "CardAmount", q.num("cardAmount"),
				"SerialNo", q.str("serialNo")));
	}

	public static JsonObject getRechargeStatus(Req q) {
		JsonObject o = q.find("rechargeOrders", "OrderNo", q.str("orderNo"));
		return o != null && q.user != null && I(o, "UserID") == q.uid() ? ok(S(o, "PayStatus")) : fail("查询失败");
	}

	/** A lottery activity (ChouJiangEntity) with its prize product's detail as itemList. */
	static JsonObject activity(Req q, JsonObject a) {
		JsonObject o = flat(a);
		JsonObject p = q.find("products", "ItemId", S(a, "ItemId"));
		List<JsonObject> prize = new ArrayList<JsonObject>();
		if (p != null) prize.add(Shop.detail(q, p));
		o.addProperty("itemList", GSON.toJson(env(prize)));
		return o;
	}

	/** The activity that started last (by StartTime) and has started. */
	public static JsonObject getActivitieItem(Req q) {
		for (JsonObject a : sortBy(q.rows("lotteryActivities", null, null), "StartTime", true)) {
			if (S(a, "StartTime").compareTo(now()) <= 0) return ok(activity(q, a));
		}
		return fail("暂无抽奖活动");
	}

	static JsonObject entry(Req q, String actId) {
		for (JsonObject e : q.rows("lotteryEntries", "ActID", actId)) {
			if (q.user != null && I(e, "UserId") == q.uid()) return e;
		}
		return null;
	}

	public static JsonObject isExistLottery(Req q) {
		return entry(q, q.str("actId")) != null ? ok("Success") : fail("未参加");
	}

	public static JsonObject addLotteryRecord(Req q) {
		if (q.user == null) return mustLogin();
		JsonObject a = q.find("lotteryActivities", "ActID", q.str("actId"));
		if (a == null || S(a, "StartTime").compareTo(now()) > 0 || S(a, "EndTime").compareTo(now()) < 0) return fail("活动未开始或已结束");
		if (q.str("realName").isEmpty() || q.str("mobile").isEmpty() || q.str("address").isEmpty()) return fail("请填写收货地址");
		if (entry(q, q.str("actId")) != null) return fail("您已参加过该活动");
		q.insert("lotteryEntries", row("ActID", I(a, "ActID"), "UserId", q.uid(), "RealName", q.str("realName"), "Mobile", q.str("mobile"),
				"Province", q.str("province"), "City", q.str("city"), "Address", q.str("address"), "IsPrize", 0, "Created", now()));
		a.addProperty("PeopleNumber", I(a, "PeopleNumber") + 1);
		return ok("参与成功");
	}

	public static JsonObject getLotteryByUserId(Req q) {
		List<JsonObject> r = new ArrayList<JsonObject>();
		for (JsonObject e : sortBy(q.rows("lotteryEntries", "UserId", q.user == null ? "" : q.uid()), "Created", true)) {
			JsonObject a = q.find("lotteryActivities", "ActID", S(e, "ActID"));
			JsonObject p = a == null ? null : q.find("products", "ItemId", S(a, "ItemId"));
			if (p != null) {
				JsonObject o = pick(a, "ActID", "PrizeNumber", "PeopleNumber", "EndTime", "StartTime");
				o.add("MainImg", p.get("MainImg"));
				o.add("Title", p.get("Title"));
				o.add("SalePrice", p.get("SalePrice"));
				r.add(o);
			}
		}
		return page(r, q.num("page"), q.num("pageSize"));
	}

	/** After EndTime, once: PrizeNumber random entries win (IsPrize 1), the others lose (2). */
	static JsonObject draw(Req q, String actId) {
		JsonObject a = q.find("lotteryActivities", "ActID", actId);
		if (a != null && S(a, "EndTime").compareTo(now()) < 0 && I(a, "Drawn") == 0) {
			List<JsonObject> entries = q.rows("lotteryEntries", "ActID", actId);
			Collections.shuffle(entries, RANDOM);
			for (int i = 0; i < entries.size(); i++) entries.get(i).addProperty("IsPrize", i < I(a, "PrizeNumber") ? 1 : 2);
			a.addProperty("Drawn", 1);
		}
		return a;
	}

	public static JsonObject seeResult(Req q) {
		draw(q, q.str("actId"));
		JsonObject e = entry(q, q.str("actId"));
		return e == null ? fail("未参加") : okObject(row("IsPrize", I(e, "IsPrize")));
	}

	public static JsonObject getWinners(Req q) {
		draw(q, q.str("actId"));
		List<JsonObject> r = new ArrayList<JsonObject>();
		for (JsonObject e : q.rows("lotteryEntries", "ActID", q.str("actId"))) {
			if (I(e, "IsPrize") == 1) r.add(pick(e, "RealName", "Mobile"));
		}
		return whole(r);
	}

	/** Today's shakes row of the user (UserId, Date, Count). */
	static JsonObject shakes(Req q) {
		for (JsonObject s : q.rows("shakes", "UserId", q.uid())) {
			if (S(s, "Date").equals(today())) return s;
		}
		return q.insert("shakes", row("UserId", q.uid(), "Date", today(), "Count", 0));
	}

	static int shakesLeft(Req q) {
		return Math.max(0, I(q.obj("config"), "ShakeLimit") - I(shakes(q), "Count"));
	}

	public static JsonObject getUserShakeNum(Req q) {
		return q.user == null ? mustLogin() : ok(shakesLeft(q));
	}

	/**
	 * Uses one of today's shakes and draws from shakePrizes by Weight: 18 product (ItemId), 19 post / 24 video
	 * (PostID), -1 coins (Coin, credited), -3 nothing; -2 when no shake is left.
	 */
	public static JsonObject shake(Req q) {
		if (q.user == null) return mustLogin();
		List<JsonObject> r = new ArrayList<JsonObject>();
		if (shakesLeft(q) == 0) {
			r.add(row("Type", -2, "RecObject", "", "Image", ""));
			return whole(r);
		}
		JsonObject day = shakes(q);
		day.addProperty("Count", I(day, "Count") + 1);
		List<JsonObject> pool = q.rows("shakePrizes", null, null);
		int total = 0;
		for (JsonObject p : pool) total += Math.max(1, I(p, "Weight"));
		int pick = total == 0 ? 0 : RANDOM.nextInt(total);
		JsonObject prize = row("Type", -3);
		for (JsonObject p : pool) {
			pick -= Math.max(1, I(p, "Weight"));
			if (pick < 0) {
				prize = p;
				break;
			}
		}
		int type = I(prize, "Type");
		String rec = S(prize, "RecObject");
		JsonObject product = q.find("products", "ItemId", S(prize, "ItemId"));
		if (type == 18 && product != null) {
			JsonObject d = Shop.detail(q, product);
			List<JsonObject> skus = q.rows("skus", "ItemId", S(product, "ItemId"));
			d.addProperty("ItemDesc", GSON.toJson(row("Content", GSON.toJson(arr(skus.isEmpty() ? skus : skus.subList(0, 1))))));
			rec = GSON.toJson(env(Collections.singletonList(d)));
		} else if (type == 19 || type == 24) {
			rec = S(prize, "PostID");
		} else if (type == -1) {
			q.addCoins(q.uid(), I(prize, "Coin"), "摇一摇");
			rec = String.valueOf(I(prize, "Coin"));
		}
		r.add(row("Type", type, "RecObject", rec, "Image", S(prize, "Image")));
		return whole(r);
	}
}
