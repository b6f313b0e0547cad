// Stand-in for the shop's server: recommend modules, config, product lists and search, product detail,
// appraisals and favourites (api.md 5.1-5.3). Public static methods taking a Req are routes.
package shopserver;

import static shopserver.ShopServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class Shop {
	private Shop() {
	}

	public static JsonObject requestHomePage(Req q) {
		return module(q);
	}

	public static JsonObject getHomeRecommendTop(Req q) {
		return module(q);
	}

	public static JsonObject requestHomeProList(Req q) {
		return module(q);
	}

	public static JsonObject requestCategoryData(Req q) {
		return module(q);
	}

	public static JsonObject getItemsByCategory(Req q) {
		return module(q);
	}

	/**
	 * The first `count` records of module recId; GameId, PostId, GoodsId and UserId records are filled from their collections
	 * (a GoodsId record also gets the product's list fields it lacks, for modules read as goods lists, e.g. 122).
	 */
	static JsonObject module(Req q) {
		JsonElement recs = q.obj("recommendModules").get(q.str("recId"));
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonElement e : recs == null ? new JsonArray() : recs.getAsJsonArray()) {
			JsonObject r = e.getAsJsonObject().deepCopy();
			List<JsonObject> ref = new ArrayList<JsonObject>();
			JsonObject game = r.has("GameId") ? q.find("games", "AppId", S(r, "GameId")) : null;
			JsonObject post = r.has("PostId") ? q.find("posts", "PostID", S(r, "PostId")) : null;
			JsonObject product = r.has("GoodsId") ? q.find("products", "ItemId", S(r, "GoodsId")) : null;
			if (game != null) ref.add(flat(game));
			if (post != null) ref.add(Forum.post(q, post));
			if (product != null) ref.add(goods(product));
			if (!ref.isEmpty()) r.add("RecObject", env(ref));
			if (product != null) {
				JsonObject g = goods(product);
				for (String k : g.keySet()) {
					if (!r.has(k)) r.add(k, g.get(k));
				}
			}
			if (r.has("UserId")) {
				JsonObject u = Users.card(q, q.find("users", "UserId", S(r, "UserId")));
				for (String k : u.keySet()) {
					if (!r.has(k)) r.add(k, u.get(k));
				}
				r.addProperty("RecObject", S(r, "UserId"));
			}
			out.add(flat(r));
		}
		return page(out, 1, q.num("count") > 0 ? q.num("count") : out.size());
	}

	public static JsonObject getAboutInfo(Req q) {
		return flat(q.obj("config"));
	}

	public static JsonObject getPreferentials(Req q) {
		return ok(arr(q.rows("preferentials", null, null)));
	}

	public static JsonObject requestBaseData(Req q) {
		return getPreferentials(q);
	}

	/** A product as a list entry (CodeGoodsListEntiy: OldPrice is an int there). */
	static JsonObject goods(JsonObject p) {
		JsonObject g = pick(p, "ItemId", "Title", "SalePrice", "Buys", "SellNums", "MainImg");
		g.addProperty("OldPrice", I(p, "OldPrice"));
		return g;
	}

	static List<JsonObject> goods(List<JsonObject> products) {
		List<JsonObject> r = new ArrayList<JsonObject>();
		for (JsonObject p : products) r.add(goods(p));
		return r;
	}

	/** The category id: second field of CId "a,categoryId". */
	static String category(JsonObject p) {
		List<String> c = list(p, "CId");
		return c.size() > 1 ? c.get(1) : "";
	}

	public static JsonObject getItems(Req q) {
		return page(goods(q.rows("products", "Tab", q.num("tab"))), q.num("page"), 10);
	}

	public static JsonObject getNewItems(Req q) {
		return page(goods(sortBy(q.rows("products", null, null), "Created", true)), q.num("page"), 10);
	}

	/** sortType 1 newest, 2 sales, 3 popularity (views), 4 price up, 5 price down. */
	public static JsonObject getSortItems(Req q) {
		List<JsonObject> r = new ArrayList<JsonObject>();
		for (JsonObject p : q.rows("products", null, null)) {
			if (category(p).equals(q.str("cid"))) r.add(p);
		}
		int sort = q.num("sortType");
		String[] keys = { "Created", "Created", "Buys", "Views", "SalePrice", "SalePrice" };
		sortBy(r, keys[sort >= 1 && sort <= 5 ? sort : 0], sort != 4);
		return page(goods(r), q.num("page"), 10);
	}

	public static JsonObject searchItem(Req q) {
		String k = q.str("keyword").toLowerCase();
		List<JsonObject> r = new ArrayList<JsonObject>();
		for (JsonObject p : q.rows("products", null, null)) {
			if (!k.isEmpty() && S(p, "Title").toLowerCase().contains(k)) r.add(p);
		}
		return whole(goods(r));
	}

	public static JsonObject getItemList(Req q) {
		List<String> tags = list(row("t", q.str("tags")), "t");
		List<JsonObject> r = new ArrayList<JsonObject>();
		for (JsonObject p : q.rows("products", null, null)) {
			for (String t : list(p, "Tags")) {
				if (tags.contains(t)) {
					r.add(p);
					break;
				}
			}
		}
		return whole(goods(r));
	}

	public static JsonObject getAdvRecItemsFromUrl(Req q) {
		List<JsonObject> r = new ArrayList<JsonObject>();
		for (JsonObject p : q.rows("products", null, null)) {
			if (list(p, "AdvIds").contains(q.str("advId"))) r.add(p);
		}
		return whole(goods(r));
	}

	static int stock(Req q, String itemId) {
		int n = 0;
		for (JsonObject s : q.rows("skus", "ItemId", itemId)) n += I(s, "Quantity");
		return n;
	}

	/** A product as its detail (CodeDetailEndtity), Stock summed over its SKUs. */
	static JsonObject detail(Req q, JsonObject p) {
		JsonObject d = flat(p);
		d.addProperty("Stock", String.valueOf(stock(q, S(p, "ItemId"))));
		return d;
	}

	public static JsonObject getProductDetail(Req q) {
		JsonObject p = q.find("products", "ItemId", q.str("productId"));
		return p == null ? fail("商品不存在") : ok(detail(q, p));
	}

	public static JsonObject getProductSkus(Req q) {
		List<JsonObject> r = new ArrayList<JsonObject>();
		for (JsonObject s : q.rows("skus", "ItemId", q.str("productId"))) r.add(pick(s, "SkuId", "SukName", "ItemId", "Price", "Quantity"));
		return r.isEmpty() ? fail("该商品暂无规格") : ok(arr(r));
	}

	public static JsonObject getComments(Req q) {
		List<JsonObject> r = new ArrayList<JsonObject>();
		for (JsonObject a : sortBy(q.rows("appraisals", "ItemID", q.str("productId")), "Created", true)) {
			JsonObject c = flat(a);
			JsonObject u = q.find("users", "UserId", S(a, "UserId"));
			if (u != null) {
				c.addProperty("UserNick", S(u, "UserNick"));
				c.addProperty("Headimg", S(u, "Avatar"));
				c.addProperty("Sex", I(u, "Sex"));
			}
			r.add(c);
		}
		return page(r, q.num("page"), 10);
	}

	public static JsonObject getItemAppraisal(Req q) {
		return getComments(q);
	}

	/** Other products of the same category, most viewed first (ReCommentEntity). */
	public static JsonObject getRecommend(Req q) {
		JsonObject p = q.find("products", "ItemId", q.str("itemId"));
		List<JsonObject> r = new ArrayList<JsonObject>();
		for (JsonObject o : sortBy(q.rows("products", null, null), "Views", true)) {
			if (p != null && o != p && category(o).equals(category(p)) && r.size() < 10) {
				r.add(pick(o, "ItemId", "SalePrice", "Buys", "Title", "MainImg"));
			}
		}
		return whole(r);
	}

	/** The current user's like or favourite of an object (type 0 post, 1 product). */
	static JsonObject like(Req q, String type, String objectId) {
		for (JsonObject l : q.rows("likes", "UserId", q.uid())) {
			if (S(l, "Type").equals(norm(type)) && S(l, "ObjectId").equals(norm(objectId))) return l;
		}
		return null;
	}

	public static JsonObject getCollectState(Req q) {
		return q.user != null && like(q, q.str("type"), q.str("productId")) != null ? ok("已收藏") : fail("未收藏");
	}

	public static JsonObject addCollect(Req q) {
		if (q.user == null) return mustLogin();
		if (q.find("products", "ItemId", q.str("productId")) == null) return fail("商品不存在");
		if (like(q, q.str("type"), q.str("productId")) == null) {
			q.insert("likes", row("UserId", q.uid(), "Type", q.num("type"), "ObjectId", q.str("productId"), "Created", now()));
		}
		return ok("收藏成功");
	}

	public static JsonObject cancelCollect(Req q) {
		if (q.user == null) return mustLogin();
		q.all("likes").remove(like(q, q.str("type"), q.str("itemId")));
		return ok("");
	}

	public static JsonObject delLikeLog(Req q) {
		return cancelCollect(q);
	}

	public static JsonObject getLikeItems(Req q) {
		List<JsonObject> r = new ArrayList<JsonObject>();
		for (JsonObject l : sortBy(q.rows("likes", "UserId", q.user == null ? "" : q.uid()), "Created", true)) {
			JsonObject p = q.find("products", "ItemId", S(l, "ObjectId"));
			if (S(l, "Type").equals(norm(q.str("type"))) && p != null) r.add(goods(p));
		}
		return page(r, q.num("pageIndex"), q.num("pageSize"));
	}

	public static JsonObject addItemLog(Req q) {
		JsonObject p = q.find("products", "ItemId", q.str("productId"));
		if (p != null) p.addProperty("Views", I(p, "Views") + 1);
		return Users.log(q, "item", "productId");
	}
}
