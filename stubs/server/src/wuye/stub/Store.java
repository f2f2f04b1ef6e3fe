// Stand-in for the app's back-end data: every record the stand-in server answers from, held in
// memory and seeded from stubs/server/seed.json. Records are JSONObjects keyed like the replies.
package wuye.stub;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Store {
	static final long MIN = 60000L, DAY = 24 * 60 * MIN;
	static final long CODE_VALID = 10 * MIN, PAY_WINDOW = 15 * MIN;
	static final int[] SERVICE_TYPES = {1, 2, 25};

	final List<JSONObject> nodes = new ArrayList<>();
	final List<JSONObject> users, employees, contacts, notices, orders, dishes, wants, suppliers, shelf,
			business, sysCodes;
	final List<JSONObject> carts = new ArrayList<>(), checks = new ArrayList<>(), advices = new ArrayList<>();
	final JSONObject update, menu, livePages, roleDefs, repairTypes, typeNames, statusNames, mealNames;
	final Map<String, String> codes = new HashMap<>();
	final Map<String, Long> codeTimes = new HashMap<>();
	final Map<Integer, String> images = new HashMap<>();
	final Set<Integer> praisers = new HashSet<>();
	final Set<String> seedImages = new HashSet<>();
	File filesDir;
	private int nextId = 1000;

	Store(File seedFile) throws Exception {
		JSONObject seed = new JSONObject(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8));
		collectImages(seed);
		for (JSONObject c : list(seed.getJSONArray("companies"))) {
			addNode(c, 4, 0);
			for (JSONObject b : list(c.optJSONArray("buildings"))) {
				addNode(b, 5, c.getInt("iId"));
				for (JSONObject f : list(b.optJSONArray("floors"))) {
					addNode(f, 6, b.getInt("iId"));
					for (JSONObject r : list(f.optJSONArray("rooms"))) {
						addNode(r, 7, f.getInt("iId"));
					}
				}
			}
		}
		users = list(seed.optJSONArray("users"));
		employees = list(seed.optJSONArray("employees"));
		contacts = list(seed.optJSONArray("contacts"));
		dishes = list(seed.optJSONArray("dishes"));
		wants = list(seed.optJSONArray("wants"));
		suppliers = list(seed.optJSONArray("suppliers"));
		shelf = list(seed.optJSONArray("shelf"));
		business = list(seed.optJSONArray("business"));
		sysCodes = list(seed.optJSONArray("sysCodes"));
		update = seed.getJSONObject("update");
		menu = seed.getJSONObject("menu");
		livePages = seed.getJSONObject("livePages");
		roleDefs = seed.getJSONObject("roles");
		repairTypes = seed.getJSONObject("repairTypes");
		typeNames = seed.getJSONObject("typeNames");
		statusNames = seed.getJSONObject("statusNames");
		mealNames = seed.getJSONObject("mealNames");
		long now = System.currentTimeMillis();
		for (JSONObject u : users) {
			u.put("dtInsert", now - 30 * DAY);
		}
		for (JSONObject w : wants) {
			w.put("praised", w.optJSONArray("praised") == null ? new JSONArray() : w.getJSONArray("praised"));
		}
		for (JSONObject s : shelf) {
			s.put("sDate", day(now));
		}
		notices = new ArrayList<>();
		for (JSONObject n : list(seed.optJSONArray("notices"))) {
			n.put("dtInsert", now - n.optLong("minutesAgo") * MIN);
			n.put("imgs", imageIds(n.optJSONArray("images")));
			n.put("readers", new JSONArray());
			notices.add(n);
		}
		orders = new ArrayList<>();
		seedActivity(seed, now);
	}

	/** The seed's orders, visits and canteen checks go through the same steps as live requests. */
	private void seedActivity(JSONObject seed, long now) throws JSONException {
		for (JSONObject o : list(seed.optJSONArray("orders"))) {
			JSONObject u = byId(users, "iUserId", o.getInt("user"));
			o.put("iReqUser", u.getInt("iUserId"));
			o.put("sReqUserName", u.optString("sName"));
			o.put("sReqMobile", u.getString("sMobile"));
			o.put("iCompany", u.getInt("iCompany"));
			JSONObject order = newOrder(o, imageIds(o.optJSONArray("images")), now - o.optLong("minutesAgo") * MIN);
			order.put("iStatus", o.optInt("status", 11)).put("sEmpNames", o.optString("sEmpNames"));
			if (o.has("dtVisitIn")) {
				order.put("dtVisit", now + o.getLong("dtVisitIn") * MIN);
			}
		}
		for (JSONObject k : list(seed.optJSONArray("checks"))) {
			JSONObject u = byId(users, "iUserId", k.getInt("user"));
			long at = now - k.optLong("minutesAgo") * MIN;
			List<JSONObject> items = new ArrayList<>();
			JSONArray its = k.getJSONArray("items");
			for (int i = 0; i < its.length(); i++) {
				JSONObject s = byId(shelf, "iShelfId", its.getJSONArray(i).getInt(0));
				int n = its.getJSONArray(i).getInt(1);
				items.add(row("iShelfId", s.getInt("iShelfId"), "iCount", n, "dPriceSum", money(n * s.getDouble("dPrice")),
						"iCartId", next()));
			}
			JSONObject check = newCheck(u, "ZHWY" + pad(u.getInt("iCompany"), 4) + fmt(at, "yyyyMMddHHmmss")
					+ pad(u.getInt("iUserId"), 8) + "AD", items, at);
			if (k.has("payType")) {
				pay(check, k.getInt("payType"), at + MIN);
				for (JSONObject code : list(check.getJSONArray("codes"))) {
					if (k.optBoolean("used")) {
						code.put("used", true).put("dtUsed", at + 30 * MIN);
					}
					if (k.has("rating")) {
						for (JSONObject it : list(code.getJSONArray("items"))) {
							it.put("iEstimation", k.getInt("rating")).put("sEstimation", k.optString("comment"))
									.put("dtEstimation", at + 60 * MIN);
						}
						code.put("commented", 1);
					}
				}
			}
		}
	}

	private void addNode(JSONObject src, int type, int parent) throws JSONException {
		nodes.add(row("iId", src.getInt("iId"), "iType", type, "sName", src.getString("sName"), "iParentId", parent));
	}

	/** Notes the seed's image names and moves the id counter past every seeded id. */
	private void collectImages(Object o) throws JSONException {
		if (o instanceof JSONObject) {
			for (Iterator<String> k = ((JSONObject) o).keys(); k.hasNext();) {
				String key = k.next();
				Object v = ((JSONObject) o).get(key);
				if (key.startsWith("i") && key.endsWith("Id") && v instanceof Integer) {
					nextId = Math.max(nextId, (Integer) v + 1);
				}
				collectImages(v);
			}
		} else if (o instanceof JSONArray) {
			for (int i = 0; i < ((JSONArray) o).length(); i++) {
				collectImages(((JSONArray) o).get(i));
			}
		} else if (o instanceof String && ((String) o).endsWith(".png")) {
			seedImages.add((String) o);
		}
	}

	String issueCode(String phone) {
		String code = String.valueOf((int) (Math.pow(10, 3 + (int) (Math.random() * 3)) * (1 + Math.random() * 9)));
		codes.put(phone, code);
		codeTimes.put(phone, System.currentTimeMillis());
		System.out.println("SMS code for " + phone + ": " + code);
		return code;
	}

	int next() {
		return nextId++;
	}

	int addImage(String name) {
		int id = next();
		images.put(id, name);
		return id;
	}

	private JSONArray imageIds(JSONArray names) throws JSONException {
		JSONArray ids = new JSONArray();
		for (int i = 0; names != null && i < names.length(); i++) {
			ids.put(addImage(names.getString(i)));
		}
		return ids;
	}

	/** Ids from an upload reply ("17,18"); ids the server never issued are dropped. */
	JSONArray imageIds(String csv) {
		JSONArray ids = new JSONArray();
		for (String s : (csv == null ? "" : csv).split(",")) {
			try {
				if (images.containsKey(Integer.parseInt(s.trim()))) {
					ids.put(Integer.parseInt(s.trim()));
				}
			} catch (NumberFormatException e) {
				// not an id
			}
		}
		return ids;
	}

	// ---- users and roles

	JSONObject userByPhone(String phone) {
		return first(users, u -> u.optString("sMobile").equals(phone));
	}

	/** Role rows of a user at a company: the roles apply at the user's own company only. */
	List<JSONObject> roles(JSONObject u, int company) throws JSONException {
		List<JSONObject> out = new ArrayList<>();
		JSONArray r = u.optJSONArray("roles");
		for (int i = 0; r != null && u.optInt("iCompany") == company && i < r.length(); i++) {
			JSONObject def = roleDefs.getJSONObject(String.valueOf(r.getInt(i)));
			out.add(row("iCodeId", 500 + r.getInt(i), "sMethod", def.getString("sMethod"), "iFunId", r.getInt(i),
					"sName", def.getString("sName"), "iType", def.getInt("iType")));
		}
		return out;
	}

	boolean hasType(JSONObject u, int company, int type) throws JSONException {
		return first(roles(u, company), r -> r.optInt("iType") == type) != null;
	}

	// ---- tree

	JSONObject node(int id) {
		return byId(nodes, "iId", id);
	}

	String nodeName(int id) {
		JSONObject n = node(id);
		return n == null ? "" : n.optString("sName");
	}

	boolean isChild(int id, int type, int parent) {
		JSONObject n = node(id);
		return n != null && n.optInt("iType") == type && n.optInt("iParentId") == parent;
	}

	// ---- orders (service orders and visitors share one id space, as orderCancle/orderManager take both)

	JSONObject newOrder(JSONObject p, JSONArray imgs, long at) throws JSONException {
		int type = p.getInt("iType");
		JSONObject o = row("iId", next(), "iType", type, "iTypeSub", p.optInt("iTypeSub"), "iCompany",
				p.getInt("iCompany"), "iBuilding", p.optInt("iBuilding"), "iFloor", p.optInt("iFloor"), "iRoom",
				p.optInt("iRoom"), "iReqUser", p.getInt("iReqUser"), "sReqUserName", p.optString("sReqUserName"),
				"sReqMobile", p.optString("sReqMobile"), "sReqDes", p.optString("sReqDes"), "iStatus", 11, "iUrge", 0,
				"iCount", p.optInt("iCount"), "dtRequest", at, "imgs", imgs, "sEmpNames", "");
		o.put("sAddress", join(" ", nodeName(o.getInt("iCompany")), nodeName(o.getInt("iBuilding")),
				nodeName(o.getInt("iFloor")), nodeName(o.getInt("iRoom"))));
		for (String k : new String[] {"sVisitName", "sVisitMobile", "sVisitCar", "dtVisit"}) {
			if (p.has(k)) {
				o.put(k, p.get(k));
			}
		}
		orders.add(o);
		return o;
	}

	// ---- canteen

	JSONObject dish(int menuId) {
		return byId(dishes, "iMenuId", menuId);
	}

	JSONObject supplierOf(JSONObject shelfItem) {
		return byId(suppliers, "iSupplierId", shelfItem.optInt("iSupplierId"));
	}

	int left(JSONObject s) {
		return Math.max(0, s.optInt("iCount") - s.optInt("iSold"));
	}

	List<JSONObject> cartOf(int userId) {
		return all(carts, c -> c.optInt("iUserId") == userId);
	}

	int cartGoods(int userId) {
		int n = 0;
		for (JSONObject c : cartOf(userId)) {
			n += c.optInt("iCount");
		}
		return n;
	}

	JSONObject newCheck(JSONObject u, String checkNo, List<JSONObject> items, long at) throws JSONException {
		double sum = 0;
		for (JSONObject it : items) {
			sum += it.getDouble("dPriceSum");
		}
		JSONObject k = row("iCheckNoId", next(), "sCheckNo", checkNo, "iUserId", u.getInt("iUserId"), "iCompany",
				u.getInt("iCompany"), "dtCreate", at, "dtTimeout", at + PAY_WINDOW, "paid", false, "dPriceSum",
				money(sum), "items", new JSONArray(items), "codes", new JSONArray());
		checks.add(k);
		return k;
	}

	/** Marks a check paid and issues one pickup code per supplier, valid for a day. */
	void pay(JSONObject k, int payType, long at) throws JSONException {
		Map<Integer, JSONObject> bySupplier = new java.util.LinkedHashMap<>();
		for (JSONObject it : list(k.getJSONArray("items"))) {
			JSONObject s = byId(shelf, "iShelfId", it.getInt("iShelfId"));
			s.put("iSold", s.optInt("iSold") + it.getInt("iCount"));
			int sup = s.getInt("iSupplierId");
			if (!bySupplier.containsKey(sup)) {
				bySupplier.put(sup, row("iCodeId", next(), "iSupplierId", sup, "sCode", newPickupCode(), "used", false,
						"dtEnd", at + DAY, "commented", 0, "items", new JSONArray()));
			}
			bySupplier.get(sup).getJSONArray("items").put(it);
		}
		k.put("paid", true).put("iPayType", payType).put("dtPay", at).put("dtSuccess", System.currentTimeMillis())
				.put("codes", new JSONArray(bySupplier.values()));
	}

	private String newPickupCode() throws JSONException {
		while (true) {
			String c = String.valueOf(10000000 + (int) (Math.random() * 90000000));
			if (findCode(c) == null) {
				return c;
			}
		}
	}

	/** The paid check and pickup code holding a code text, or null. */
	JSONObject[] findCode(String code) throws JSONException {
		for (JSONObject k : checks) {
			for (JSONObject c : list(k.optJSONArray("codes"))) {
				if (c.getString("sCode").equals(code)) {
					return new JSONObject[] {k, c};
				}
			}
		}
		return null;
	}

	JSONObject[] codeById(int codeId) throws JSONException {
		for (JSONObject k : checks) {
			for (JSONObject c : list(k.optJSONArray("codes"))) {
				if (c.getInt("iCodeId") == codeId) {
					return new JSONObject[] {k, c};
				}
			}
		}
		return null;
	}

	// ---- small shared helpers

	static JSONObject row(Object... kv) {
		JSONObject o = new JSONObject();
		try {
			for (int i = 0; i < kv.length; i += 2) {
				o.put((String) kv[i], kv[i + 1] == null ? JSONObject.NULL : kv[i + 1]);
			}
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		return o;
	}

	/** Copies the named keys of a record into a new row. */
	static JSONObject pick(JSONObject src, String... keys) throws JSONException {
		JSONObject o = new JSONObject();
		for (String k : keys) {
			if (src.has(k)) {
				o.put(k, src.get(k));
			}
		}
		return o;
	}

	static List<JSONObject> list(JSONArray a) {
		List<JSONObject> l = new ArrayList<>();
		for (int i = 0; a != null && i < a.length(); i++) {
			l.add(a.optJSONObject(i));
		}
		return l;
	}

	static JSONObject byId(Collection<JSONObject> l, String key, int id) {
		return first(l, r -> r.optInt(key) == id);
	}

	static JSONObject first(Collection<JSONObject> l, Predicate<JSONObject> f) {
		for (JSONObject r : l) {
			if (f.test(r)) {
				return r;
			}
		}
		return null;
	}

	static List<JSONObject> all(Collection<JSONObject> l, Predicate<JSONObject> f) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject r : l) {
			if (f.test(r)) {
				out.add(r);
			}
		}
		return out;
	}

	static boolean contains(JSONArray a, int v) {
		for (int i = 0; a != null && i < a.length(); i++) {
			if (a.optInt(i) == v) {
				return true;
			}
		}
		return false;
	}

	static void remove(JSONArray a, int v) {
		for (int i = a.length() - 1; i >= 0; i--) {
			if (a.optInt(i) == v) {
				a.remove(i);
			}
		}
	}

	static double money(double d) {
		return Math.round(d * 100) / 100.0;
	}

	static String pad(int n, int width) {
		String s = String.valueOf(n);
		while (s.length() < width) {
			s = "0" + s;
		}
		return s;
	}

	static String join(String sep, String... parts) {
		StringBuilder sb = new StringBuilder();
		for (String p : parts) {
			if (p != null && !p.isEmpty()) {
				sb.append(sb.length() > 0 ? sep : "").append(p);
			}
		}
		return sb.toString();
	}

	static String fmt(long ms, String pattern) {
		return new java.text.SimpleDateFormat(pattern).format(new java.util.Date(ms));
	}

	static String day(long ms) {
		return fmt(ms, "yyyy-MM-dd");
	}

	static long dayStart(long ms) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(ms);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	/** "yyyy-MM-dd[ HH:mm[:ss]]" as epoch ms, or -1 when empty or unreadable. */
	static long parseTime(String text) {
		if (text == null || text.trim().isEmpty()) {
			return -1;
		}
		String t = text.trim();
		String pattern = t.length() > 16 ? "yyyy-MM-dd HH:mm:ss" : t.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
		try {
			return new java.text.SimpleDateFormat(pattern).parse(t).getTime();
		} catch (java.text.ParseException e) {
			return -1;
		}
	}
}
