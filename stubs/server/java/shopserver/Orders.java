// Stand-in for the shop's server: cart check, orders priced from the stored SKUs, preferentials,
// coins and red packets, and the red packets themselves (api.md 5.4, 5.6). Public static methods taking a Req are routes.
package shopserver;

import static shopserver.ShopServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class Orders {
	/** Shipping fee the app adds below a preferential's threshold (CodeConfirmOderActivity.refreshAmounts). */
	static final int FARE = 12;
	static final List<String> STATUS = Arrays.asList("", "处理中", "已付款", "已发货", "已完成", "已取消", "", "", "已关闭");

	private Orders() {
	}

	static String statusName(int status) {
		return status > 0 && status < STATUS.size() ? STATUS.get(status) : "";
	}

	/** The order screen's tabs: 1 processing (1-3), 2 done (4), 3 cancelled or closed. */
	static int tab(int status) {
		return status <= 3 ? 1 : status == 4 ? 2 : 3;
	}

	static List<JsonObject> cart(Req q) {
		List<JsonObject> r = new ArrayList<JsonObject>();
		try {
			for (JsonElement e : JsonParser.parseString(q.str("cartJson")).getAsJsonArray()) r.add(e.getAsJsonObject());
		} catch (RuntimeException e) {
			// not a cart: treated as empty
		}
		return r;
	}

	static JsonObject sku(Req q, JsonObject line) {
		JsonObject s = q.find("skus", "SkuId", S(line, "SkuId"));
		return s != null && S(s, "ItemId").equals(S(line, "ItemId")) ? s : null;
	}

	/** The cart as sent, with current title, SKU price, image, and IsNull 1 while the SKU has the amount in stock. */
	public static JsonObject checkItemSku(Req q) {
		JsonArray r = new JsonArray();
		for (JsonObject c : cart(q)) {
			JsonObject p = q.find("products", "ItemId", S(c, "ItemId"));
			JsonObject s = sku(q, c);
			if (p != null && s != null) {
				c.addProperty("Title", S(p, "Title"));
				c.addProperty("MainImg", S(p, "MainImg"));
				c.addProperty("SalePrice", D(s, "Price"));
				c.addProperty("SkuTitle", S(s, "SukName"));
			}
			c.addProperty("IsNull", s != null && I(s, "Quantity") >= I(c, "Amount") ? 1 : 0);
			r.add(c);
		}
		return ok(r);
	}

	/**
	 * Prices the cart from the SKUs less the cart's full reduction and applies, as the order screen shows it: love coins
	 * (preferential 4, 100 coins = 1 yuan), the preferential's money off or the fare below its threshold, and a red packet
	 * (orderExtra = RID).
	 */
	public static JsonObject createOrder(Req q) {
		List<JsonObject> cart = cart(q);
		JsonObject pre = q.find("preferentials", "PreId", q.str("preId"));
		if (cart.isEmpty()) return fail("购物车是空的");
		if (pre == null) return fail("请选择支付方式");
		if (q.str("realName").isEmpty() || q.str("mobile").isEmpty() || q.str("address").isEmpty()) return fail("请填写收货地址");
		String no = new SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()) + (q.all("orders").size() + 1);
		JsonArray items = new JsonArray();
		List<JsonObject> goods = new ArrayList<JsonObject>();
		double price = 0;
		for (JsonObject c : cart) {
			JsonObject p = q.find("products", "ItemId", S(c, "ItemId"));
			JsonObject s = sku(q, c);
			int amount = I(c, "Amount");
			if (p == null || s == null) return fail("商品已下架：" + S(c, "Title"));
			if (amount <= 0 || I(s, "Quantity") < amount) return fail("库存不足：" + S(p, "Title"));
			price += D(s, "Price") * amount;
			items.add(row("OrderItemId", items.size() + 1, "OrderNo", no, "Title", S(p, "Title"), "SkuPropName", S(s, "SukName"),
					"ItemId", I(p, "ItemId"), "MainImg", S(p, "MainImg"), "Price", D(s, "Price"), "Amount", amount, "DiscountFee", 0));
			goods.add(Shop.goods(p));
		}
		// The cart's full reduction, taken off as the cart screen does: config choujianContent
		// "name,threshold,amount", else the app's own default 199 - 20.
		String[] promo = S(q.obj("config"), "choujianContent").split(",");
		if (price >= (promo.length == 3 ? Double.parseDouble(promo[1]) : 199)) price -= promo.length == 3 ? Double.parseDouble(promo[2]) : 20;
		boolean coinPay = I(pre, "PreId") == 4;
		if (coinPay && q.user == null) return mustLogin();
		long pay = coinPay ? Math.round(price * D(q.obj("config"), "Coin") * 0.1) : (long) price;
		boolean reached = I(pre, "LineMoney") <= pay;
		long coinYuan = 0;
		if (coinPay) {
			coinYuan = Math.min((long) q.dbl("discountCoins") / 100, Math.round(D(q.coins(q.uid()), "LoveCoin")) / 100);
			coinYuan = Math.min(coinYuan, reached ? pay : pay + FARE);
			if (coinYuan <= 0) return fail("你可用爱心币不足，请选择其他支付方式！");
		}
		int type = I(pre, "Type");
		int off = reached && type != 1 ? I(pre, "Money") : 0;
		int fare = !reached || type == 2 ? FARE : 0;
		JsonObject packet = null;
		if (!coinPay && !q.str("orderExtra").isEmpty()) {
			packet = q.find("redPackets", "RID", q.str("orderExtra"));
			if (packet == null || !S(packet, "UserID").equals(q.temp()) || stutas(packet) != 1) return fail("红包不可用");
			packet.addProperty("Stutas", 2);
		}
		int red = packet == null ? 0 : I(packet, "Money");
		for (JsonObject c : cart) {
			JsonObject s = sku(q, c);
			JsonObject p = q.find("products", "ItemId", S(c, "ItemId"));
			s.addProperty("Quantity", I(s, "Quantity") - I(c, "Amount"));
			p.addProperty("Buys", I(p, "Buys") + I(c, "Amount"));
			p.addProperty("SellNums", String.valueOf(I(p, "SellNums") + I(c, "Amount")));
		}
		if (coinYuan > 0) {
			q.addCoins(q.uid(), -coinYuan * 100, "订单 " + no);
			q.insert("consumptions", row("serialNo", Long.parseLong(no), "UserID", q.uid(), "Monetary", -coinYuan, "Created", now(),
					"Remark", "兑换 " + S(goods.get(0), "Title"), "ConObject", arr(goods), "PayFrom", 4, "PayStatus", 1));
		}
		JsonObject o = q.insert("orders", row("OrderNo", no, "UserId", q.uid(), "TempUserId", q.temp(), "RealName", q.str("realName"),
				"Mobile", q.str("mobile"), "Province", q.str("province"), "City", q.str("city"), "ShippingAddress", q.str("address"),
				"Message", q.str("message"), "Status", 1, "PayFrom", I(pre, "PreId"), "PayTypeString", S(pre, "PreName"), "TradeType", 0,
				"PayedMoney", price, "Fare", fare, "DiscountFee", off, "TotalFee", Math.max(0, pay - off + fare - coinYuan - red),
				"DiscountCoin", packet != null ? red * 100 : coinYuan * 100, "DiscountCode", packet != null ? "HB" + S(packet, "RID") : "",
				"OrderTime", now(), "Title", S(goods.get(0), "Title"), "RefundStatus", 0, "Shipping", "", "WaybillCode", "", "OrderItems", items));
		return ok(order(o));
	}

	static JsonObject order(JsonObject o) {
		JsonObject r = flat(o);
		r.addProperty("StatusString", statusName(I(o, "Status")));
		return r;
	}

	/** The requester's order: a logged-in user's own, or a guest order of this device's temporary id. */
	static boolean owns(Req q, JsonObject o) {
		return q.user != null ? I(o, "UserId") == q.uid() : I(o, "UserId") == 0 && S(o, "TempUserId").equals(q.temp());
	}

	public static JsonObject getOrders(Req q) {
		List<JsonObject> r = new ArrayList<JsonObject>();
		for (JsonObject o : sortBy(q.rows("orders", null, null), "OrderTime", true)) {
			if (owns(q, o) && tab(I(o, "Status")) == q.num("status")) {
				JsonArray items = o.has("OrderItems") ? o.getAsJsonArray("OrderItems") : new JsonArray();
				r.add(row("OrderNo", S(o, "OrderNo"), "Status", statusName(I(o, "Status")), "TotalFee", S(o, "TotalFee"),
						"OrderTime", S(o, "OrderTime"), "PayType", S(o, "PayTypeString"), "ItemCount", String.valueOf(items.size()),
						"MainImg", items.size() == 0 ? "" : S(items.get(0).getAsJsonObject(), "MainImg")));
			}
		}
		return ok(page(r, q.num("page"), q.num("pageSize")).get("Content"));
	}

	public static JsonObject getOrderInfo(Req q) {
		JsonObject o = q.find("orders", "OrderNo", q.str("orderNo"));
		return o != null && owns(q, o) ? ok(order(o)) : fail("订单不存在");
	}

	public static JsonObject updateOrderMobile(Req q) {
		JsonObject o = q.find("orders", "OrderNo", q.str("orderNo"));
		if (o == null || !owns(q, o)) return fail("订单不存在");
		if (q.str("mobile").isEmpty()) return fail("请填写手机号");
		o.addProperty("Mobile", q.str("mobile"));
		return ok("提交成功");
	}

	/** 1 usable, 2 used, 3 expired (a usable packet past its OverdueTime). */
	static int stutas(JsonObject p) {
		return I(p, "Stutas") == 1 && S(p, "OverdueTime").compareTo(now()) < 0 ? 3 : I(p, "Stutas");
	}

	/** Red packets are keyed by the temporary id: the negative userId argument, else tempUserId. */
	static String packetOwner(Req q) {
		for (String id : q.p.containsKey("userId") ? q.p.get("userId") : new ArrayList<String>()) {
			if (id.trim().matches("-\\d+")) return norm(id.trim());
		}
		return q.temp();
	}

	/**
	 * Lists the id's packets after granting what is due by the redPacketRules of this type: type 1 (new user)
	 * once per id, type 2 (shared order) once per order placed from the id.
	 */
	public static JsonObject getUserRedPackageInfo(Req q) {
		String owner = packetOwner(q);
		int type = q.num("type");
		JsonObject rule = q.find("redPacketRules", "Type", type);
		int had = 0;
		for (JsonObject p : q.rows("redPackets", "UserID", owner)) had += I(p, "RedID") == type ? 1 : 0;
		boolean due = type == 1 ? had == 0 : type == 2 && had < q.rows("orders", "TempUserId", owner).size();
		if (rule != null && due) {
			java.util.Calendar c = java.util.Calendar.getInstance();
			c.add(java.util.Calendar.DAY_OF_MONTH, I(rule, "Days"));
			q.insert("redPackets", row("RID", "R" + (q.all("redPackets").size() + 1), "RedID", type, "Money", I(rule, "Money"),
					"ReceiveTime", now(), "OverdueTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime()),
					"UserID", owner, "Stutas", 1, "Reamrk", S(rule, "Reamrk")));
		}
		return listPackets(q);
	}

	/** The home page's first call: a new device gets the new-user packet there. */
	public static JsonObject requestRedPackages(Req q) {
		return getUserRedPackageInfo(q);
	}

	static JsonObject listPackets(Req q) {
		List<JsonObject> r = new ArrayList<JsonObject>();
		for (JsonObject p : sortBy(q.rows("redPackets", "UserID", packetOwner(q)), "ReceiveTime", true)) {
			JsonObject o = flat(p);
			o.addProperty("Stutas", stutas(p));
			r.add(o);
		}
		return page(r, q.num("pageIndex"), q.num("pageSize"));
	}
}
