// Stand-in for the shop's server: the web pages and files the app opens (product description,
// parcel tracking, recommended games, payment notify, uploaded files, files and pages from the data).
package shopserver;

import static shopserver.ShopServer.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

final class Pages {
	private Pages() {
	}

	/** The page or file at path: a String (HTML), bytes, or null when there is none. */
	static Object serve(Req q, String path) {
		if (path.equals("item.aspx")) return item(q);
		if (path.equals("kuaidi.aspx")) return tracking(q);
		if (path.equals("special/GameDetial.aspx")) return games(q);
		if (path.equals("pay/notify_url.aspx")) return notifyPaid(q);
		if (q.s.uploads.containsKey(path)) return q.s.uploads.get(path);
		JsonObject file = q.find("files", "Path", path);
		if (file != null) return Base64.getDecoder().decode(S(file, "Base64"));
		JsonElement page = q.obj("pages").get(path);
		return page == null ? null : page.getAsString();
	}

	static String html(String title, String body) {
		return "<html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body>" + body + "</body></html>";
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static String item(Req q) {
		JsonObject p = q.find("products", "ItemId", q.str("id"));
		return p == null ? null : html(S(p, "Title"), S(p, "ItemDesc"));
	}

	private static String tracking(Req q) {
		JsonObject o = q.find("orders", "OrderNo", q.str("orderNo"));
		if (o == null) return null;
		StringBuilder b = new StringBuilder("<h3>" + esc(S(o, "Shipping")) + " " + esc(S(o, "WaybillCode")) + "</h3><p>"
				+ esc(Orders.statusName(I(o, "Status"))) + "</p><ul>");
		for (JsonElement e : o.has("Tracking") ? o.getAsJsonArray("Tracking") : new com.google.gson.JsonArray()) {
			JsonObject t = e.getAsJsonObject();
			b.append("<li>").append(esc(S(t, "Time"))).append(" ").append(esc(S(t, "Text"))).append("</li>");
		}
		return html("物流查询 " + S(o, "OrderNo"), b.append("</ul>").toString());
	}

	/** The games, each linked as the app's own apk download link (openapp://openlink.example?act=.apk). */
	private static String games(Req q) {
		StringBuilder b = new StringBuilder("<ul>");
		for (JsonObject g : sortBy(q.rows("games", null, null), "Sort", false)) {
			String link = "openapp://openlink.example?act=.apk&objectid=" + S(g, "AppId") + "&url="
					+ URLEncoder.encode(S(g, "AppUrl").replace("{base}", q.s.baseUrl()), StandardCharsets.UTF_8)
					+ "&apkname=" + URLEncoder.encode(S(g, "AppName"), StandardCharsets.UTF_8);
			b.append("<li><img src=\"").append(S(g, "AppIcon")).append("\"><a href=\"").append(esc(link)).append("\">")
					.append(esc(S(g, "AppName"))).append("</a> ").append(esc(S(g, "AppInfo"))).append("</li>");
		}
		return html("精品推荐", b.append("</ul>").toString());
	}

	/** Payment notify: status 2 marks a recharge (crediting its coins) or a shop order paid, 3 failed. */
	private static String notifyPaid(Req q) {
		String no = q.str("orderNo");
		int status = q.num("status");
		JsonObject r = q.find("rechargeOrders", "OrderNo", no);
		JsonObject o = q.find("orders", "OrderNo", no);
		if (r == null && o == null) return null;
		if (r != null && I(r, "PayStatus") != 2 && (status == 2 || status == 3)) {
			if (status == 2) q.addCoins(I(r, "UserID"), Math.round(D(r, "RechargeMoney") * q.coinRate()), "充值");
			r.addProperty("PayStatus", status);
		} else if (o != null && status == 2 && I(o, "Status") == 1) {
			o.addProperty("Status", 2);
			o.addProperty("PayTime", now());
		}
		return "success";
	}
}
