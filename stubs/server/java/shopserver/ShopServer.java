// Stand-in for the shop's server: a small HTTP server on 127.0.0.1 that answers the app's ApiClient
// requests (/api/<method>) and the web pages it opens, from and into a JSON data object.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ShopServer implements HttpHandler {
	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	static final List<String> REAL_ARRAYS = Arrays.asList("Content", "OrderItems", "ItemImgs");
	static final Map<String, Method> ROUTES = new HashMap<String, Method>();

	static {
		for (Class<?> c : new Class<?>[] { Shop.class, Orders.class, Coins.class, Forum.class, Users.class }) {
			for (Method m : c.getDeclaredMethods()) {
				if (Modifier.isPublic(m.getModifiers()) && Arrays.equals(m.getParameterTypes(), new Class<?>[] { Req.class })) {
					ROUTES.put(m.getName(), m);
				}
			}
		}
	}

	final HttpServer http;
	final JsonObject data;
	final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
	File saveTo;

	private ShopServer(int port, JsonObject data) throws IOException {
		this.data = data;
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this);
	}

	public static ShopServer start(int port, JsonObject data) throws IOException {
		ShopServer s = new ShopServer(port, data);
		s.http.start();
		return s;
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
	}

	public JsonObject data() {
		return data;
	}

	public void stop() {
		http.stop(0);
	}

	/** Usage: port dataFile. Serves the file's data and writes every change back to the file. */
	public static void main(String[] args) throws IOException {
		File f = new File(args[1]);
		JsonObject d = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
		ShopServer s = start(Integer.parseInt(args[0]), d);
		s.saveTo = f;
		System.out.println("Shop stand-in serving " + f + " at " + s.baseUrl());
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath().substring(1);
			Req q = new Req(this, ex);
			Object out;
			synchronized (data) {
				if (path.startsWith("api/")) {
					Method m = ROUTES.get(path.substring(4));
					out = m == null ? null : GSON.toJson((JsonElement) m.invoke(null, q));
				} else {
					out = Pages.serve(q, path);
				}
				if (saveTo != null && (path.startsWith("api/") || path.startsWith("pay/"))) {
					Files.write(saveTo.toPath(), new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create()
							.toJson(data).getBytes(StandardCharsets.UTF_8));
				}
			}
			if (out == null) {
				send(ex, 404, "text/plain", "not found: " + path);
			} else if (out instanceof byte[]) {
				send(ex, 200, type(path), (byte[]) out);
			} else {
				send(ex, 200, path.startsWith("api/") ? "application/json" : "text/html", ((String) out).replace("{base}", baseUrl()));
			}
		} catch (InvocationTargetException e) {
			e.getCause().printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e.getCause()));
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e));
		}
	}

	static String type(String path) {
		if (path.endsWith(".apk")) return "application/vnd.android.package-archive";
		if (path.endsWith(".png")) return "image/png";
		if (path.endsWith(".jpg") || path.endsWith(".jpeg")) return "image/jpeg";
		return "application/octet-stream";
	}

	static void send(HttpExchange ex, int status, String type, String body) throws IOException {
		send(ex, status, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
	}

	static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		OutputStream os = ex.getResponseBody();
		os.write(body);
		os.close();
	}

	/** One request: its parameters (query, form or multipart), uploaded files and checked identity. */
	static final class Req {
		final ShopServer s;
		final Map<String, List<String>> p = new HashMap<String, List<String>>();
		final Map<String, byte[]> files = new HashMap<String, byte[]>();
		final JsonObject user;

		Req(ShopServer s, HttpExchange ex) throws IOException {
			this.s = s;
			form(ex.getRequestURI().getRawQuery());
			byte[] body = ex.getRequestBody().readAllBytes();
			String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
			if (type.startsWith("multipart/form-data")) {
				multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
			} else {
				form(new String(body, StandardCharsets.UTF_8));
			}
			user = identify();
		}

		private void form(String s) {
			if (s == null || s.isEmpty()) return;
			for (String kv : s.split("&")) {
				int i = kv.indexOf('=');
				put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
						i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
			}
		}

		private void multipart(byte[] body, String boundary) {
			byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
			int at = indexOf(body, mark, 0);
			while (at >= 0) {
				int start = at + mark.length + 2;
				int next = indexOf(body, mark, start);
				int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
				if (next < 0 || head < 0 || head > next) break;
				String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
				byte[] value = Arrays.copyOfRange(body, head + 4, next - 2);
				String name = attr(headers, "name");
				if (headers.contains("filename=")) {
					files.put(name, value);
					put(name + "Name", attr(headers, "filename"));
				} else {
					put(name, new String(value, StandardCharsets.UTF_8));
				}
				at = next;
			}
		}

		private static String attr(String headers, String key) {
			int i = headers.indexOf(" " + key + "=\"");
			if (i < 0) i = headers.indexOf(";" + key + "=\"");
			if (i < 0) return "";
			i += key.length() + 3;
			return headers.substring(i, headers.indexOf('"', i));
		}

		private static int indexOf(byte[] hay, byte[] needle, int from) {
			outer:
			for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
				for (int j = 0; j < needle.length; j++) {
					if (hay[i + j] != needle[j]) continue outer;
				}
				return i;
			}
			return -1;
		}

		private void put(String k, String v) {
			if (!p.containsKey(k)) p.put(k, new ArrayList<String>());
			p.get(k).add(v);
		}

		/**
		 * The caller is the user of a stored session token, when the userId values sent include that user's
		 * id or hold no user id at all (only 0 / temporary ids); otherwise a guest.
		 */
		private JsonObject identify() {
			JsonObject session = last("session").isEmpty() ? null : find("sessions", "Session", last("session"));
			if (session == null) return null;
			boolean other = false;
			for (String id : p.containsKey("userId") ? p.get("userId") : new ArrayList<String>()) {
				if (norm(id.trim()).equals(S(session, "UserId"))) return find("users", "UserId", S(session, "UserId"));
				other |= id.trim().matches("[1-9]\\d*");
			}
			return other ? null : find("users", "UserId", S(session, "UserId"));
		}

		/** A method parameter: the first value sent under the name (identity fields come last). */
		String str(String k) {
			List<String> v = p.get(k);
			return v == null ? "" : v.get(0).trim();
		}

		String last(String k) {
			List<String> v = p.get(k);
			return v == null ? "" : v.get(v.size() - 1).trim();
		}

		int num(String k) {
			return (int) dbl(k);
		}

		double dbl(String k) {
			try {
				return Double.parseDouble(str(k));
			} catch (NumberFormatException e) {
				return 0;
			}
		}

		int uid() {
			return user == null ? 0 : I(user, "UserId");
		}

		String temp() {
			return norm(last("tempUserId"));
		}

		JsonObject obj(String name) {
			if (!s.data.has(name) || !s.data.get(name).isJsonObject()) s.data.add(name, new JsonObject());
			return s.data.getAsJsonObject(name);
		}

		JsonArray all(String coll) {
			if (!s.data.has(coll) || !s.data.get(coll).isJsonArray()) s.data.add(coll, new JsonArray());
			return s.data.getAsJsonArray(coll);
		}

		/** Rows of a collection whose key equals value (all rows when key is null). */
		List<JsonObject> rows(String coll, String key, Object value) {
			List<JsonObject> r = new ArrayList<JsonObject>();
			for (JsonElement e : all(coll)) {
				if (e.isJsonObject() && (key == null || S(e.getAsJsonObject(), key).equals(norm(String.valueOf(value))))) {
					r.add(e.getAsJsonObject());
				}
			}
			return r;
		}

		JsonObject find(String coll, String key, Object value) {
			List<JsonObject> r = rows(coll, key, value);
			return r.isEmpty() ? null : r.get(0);
		}

		JsonObject insert(String coll, JsonObject row) {
			all(coll).add(row);
			return row;
		}

		int nextId(String coll, String key) {
			int max = 0;
			for (JsonObject o : rows(coll, null, null)) max = Math.max(max, I(o, key));
			return max + 1;
		}

		/** The user's coin row (UserID, LoveCoin, PayCoin, UpdateTime); a zero row, not stored, when absent. */
		JsonObject coins(int uid) {
			JsonObject c = find("coins", "UserID", uid);
			return c != null ? c : row("UserID", uid, "LoveCoin", 0, "PayCoin", 0, "UpdateTime", now());
		}

		/** Changes a balance and writes the ledger; false (and no change) if it would go below zero. */
		boolean addCoins(int uid, long delta, String remark) {
			JsonObject c = coins(uid);
			long left = Math.round(D(c, "LoveCoin")) + delta;
			if (left < 0) return false;
			if (find("coins", "UserID", uid) == null) insert("coins", c);
			c.addProperty("LoveCoin", left);
			c.addProperty("UpdateTime", now());
			insert("coinLedger", row("UserID", uid, "Coin", delta, "Remark", remark, "Created", now()));
			return true;
		}

		/** Coins per yuan: 10 x the config's "Coin" rate (the app's "100 coins = 1 yuan" at Coin 10). */
		double coinRate() {
			return 10 * D(obj("config"), "Coin");
		}
	}

	static JsonObject row(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) {
			Object v = kv[i + 1];
			if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
			else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
			else o.addProperty((String) kv[i], String.valueOf(v));
		}
		return o;
	}

	static JsonObject pick(JsonObject src, String... keys) {
		JsonObject o = new JsonObject();
		for (String k : keys) {
			if (src.has(k)) o.add(k, src.get(k));
		}
		return flat(o);
	}

	/** "5", "5.0" and 5 compare equal as ids; other text is kept as it is. */
	static String norm(String s) {
		return s.matches("-?\\d+\\.0+") ? s.substring(0, s.indexOf('.')) : s;
	}

	static String S(JsonObject o, String k) {
		JsonElement e = o == null ? null : o.get(k);
		if (e == null || e.isJsonNull()) return "";
		return e.isJsonPrimitive() ? norm(e.getAsString()) : e.toString();
	}

	static double D(JsonObject o, String k) {
		try {
			return Double.parseDouble(S(o, k));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static int I(JsonObject o, String k) {
		return (int) D(o, k);
	}

	/** A field given as a JSON array or as comma-separated text. */
	static List<String> list(JsonObject o, String k) {
		List<String> r = new ArrayList<String>();
		JsonElement e = o.get(k);
		if (e != null && e.isJsonArray()) {
			for (JsonElement x : e.getAsJsonArray()) r.add(norm(x.getAsString().trim()));
		} else {
			for (String x : S(o, k).split(",")) {
				if (!x.trim().isEmpty()) r.add(norm(x.trim()));
			}
		}
		return r;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static String today() {
		return now().substring(0, 10);
	}

	static JsonObject cm(String code, Object msg) {
		JsonObject r = new JsonObject();
		r.addProperty("code", code);
		r.addProperty("msg", msg instanceof JsonElement ? GSON.toJson((JsonElement) msg) : String.valueOf(msg));
		return r;
	}

	/** Success with msg as text: JSON text for objects and lists, digits for numbers. */
	static JsonObject ok(Object msg) {
		return cm("Success", msg);
	}

	static JsonObject fail(String msg) {
		return cm("Failure", msg);
	}

	static JsonObject mustLogin() {
		return fail("请先登录");
	}

	/** Success with msg as a real JSON object (for callers that read getJSONObject("msg")). */
	static JsonObject okObject(JsonObject msg) {
		return row("code", "Success", "msg", msg);
	}

	/** The records of an embedded list field, given as a real array or as envelope text/object {"Content":[...]}. */
	static List<JsonObject> items(JsonObject o, String k) {
		JsonElement e = o.get(k);
		List<JsonObject> r = new ArrayList<JsonObject>();
		try {
			if (e != null && e.isJsonPrimitive()) e = JsonParser.parseString(e.getAsString());
			if (e != null && e.isJsonObject()) e = e.getAsJsonObject().get("Content");
			for (JsonElement x : e.getAsJsonArray()) r.add(x.getAsJsonObject());
		} catch (RuntimeException ex) {
			// absent or not a list: no records
		}
		return r;
	}

	static JsonArray arr(List<JsonObject> rows) {
		JsonArray a = new JsonArray();
		for (JsonObject o : rows) a.add(o);
		return a;
	}

	static JsonObject env(List<JsonObject> rows) {
		return row("Content", arr(rows));
	}

	/** Paged envelope per api.md 2.8: CurrentPage echoes the page, PageTotal = ceil(RowTotal / PageSize). */
	static JsonObject page(List<JsonObject> rows, int page, int size) {
		page = Math.max(page, 1);
		size = size > 0 ? size : 10;
		JsonObject r = env(rows.subList(Math.min((page - 1) * size, rows.size()), Math.min(page * size, rows.size())));
		r.addProperty("RowTotal", rows.size());
		r.addProperty("PageTotal", (rows.size() + size - 1) / size);
		r.addProperty("PageSize", size);
		r.addProperty("CurrentPage", page);
		return r;
	}

	static JsonObject whole(List<JsonObject> rows) {
		JsonObject r = page(rows, 1, Math.max(rows.size(), 1));
		r.addProperty("PageSize", rows.size());
		return r;
	}

	/**
	 * A record as the client reads it: nested objects become JSON text, arrays of records envelope text
	 * {"Content":[...]} (imgDescribe: the array's own text), arrays of values comma-separated text; the real
	 * arrays Content, OrderItems and ItemImgs stay arrays.
	 */
	static JsonObject flat(JsonObject o) {
		JsonObject r = new JsonObject();
		for (Map.Entry<String, JsonElement> e : o.entrySet()) {
			JsonElement v = e.getValue();
			if (v.isJsonArray() && !REAL_ARRAYS.contains(e.getKey())) {
				List<JsonObject> items = new ArrayList<JsonObject>();
				StringBuilder text = new StringBuilder();
				for (JsonElement x : v.getAsJsonArray()) {
					if (x.isJsonObject()) items.add(flat(x.getAsJsonObject()));
					else text.append(text.length() > 0 ? "," : "").append(x.getAsString());
				}
				v = new JsonPrimitive(items.isEmpty() && text.length() > 0 ? text.toString()
						: GSON.toJson(e.getKey().equals("imgDescribe") ? arr(items) : env(items)));
			} else if (v.isJsonObject()) {
				v = new JsonPrimitive(GSON.toJson(v));
			}
			r.add(e.getKey(), v);
		}
		return r;
	}

	/** Sorts by a field, numbers numerically, text (such as dates) alphabetically; stable. */
	static List<JsonObject> sortBy(List<JsonObject> rows, final String key, final boolean desc) {
		Collections.sort(rows, new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				String x = S(a, key), y = S(b, key);
				int c;
				try {
					c = Double.compare(Double.parseDouble(x), Double.parseDouble(y));
				} catch (NumberFormatException e) {
					c = x.compareTo(y);
				}
				return desc ? -c : c;
			}
		});
		return rows;
	}
}
