// Stand-in server handlers for the app's canteen requests as a diner: weekly menu, "want to eat"
// votes, the clean-vegetable shelf, cart, checks, payment record, pickup codes and ratings.
package wuye.stub;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static wuye.stub.Call.check;
import static wuye.stub.Call.no;
import static wuye.stub.Call.ok;
import static wuye.stub.Call.table;
import static wuye.stub.Store.byId;
import static wuye.stub.Store.list;
import static wuye.stub.Store.pick;
import static wuye.stub.Store.row;

final class CanteenApi {
	static final int ALIPAY = 31, WECHAT = 32;

	void register(Map<String, Call.Handler> m) {
		m.put("canteenList", this::canteenList);
		m.put("canteenWant", this::canteenWant);
		m.put("canteenPraise", this::canteenPraise);
		m.put("canteenShelf", this::canteenShelf);
		m.put("canteenDetalis", this::canteenDetail);
		m.put("cartAdd", this::cartAdd);
		m.put("cartDelete", this::cartDelete);
		m.put("cartCount", c -> ok("iGoods", c.st.cartGoods(c.meId())));
		m.put("cartUserList", this::cartUserList);
		m.put("cartCheck", this::cartCheck);
		m.put("wxPrepay", this::wxPrepay);
		m.put("cartCheckSucRecode", this::payRecord);
		m.put("cartCheckNotify", c -> ok("sCheckNo", c.s("sCheckNo"), "iPaySuc", ownCheck(c).optBoolean("paid") ? 1 : 0));
		m.put("cartCheckDetalis", this::checkDetail);
		m.put("cartCheckPaid", c -> checkList(c, 1));
		m.put("cartCheckNopay", c -> checkList(c, 0));
		m.put("cartCheckDone", c -> checkList(c, 2));
		m.put("cartCheckDelete", this::checkDelete);
		m.put("cartCheckDetalis2", this::codeDetail);
		m.put("cartCheckEstimation", this::rate);
		m.put("cartCheckNopayDetalis", this::nopayDetail);
	}

	static int companyOr(Call c, int def) {
		return c.i("iCompany", 0) > 0 ? c.i("iCompany", 0) : def;
	}

	static int defaultCompany(Call c) {
		return c.user != null ? c.user.optInt("iCompany") : c.st.nodes.get(0).optInt("iId");
	}

	// ---- menu, wants, shelf

	/** The menu of a meal (901-903) on a weekday (0 = Monday) of this week. */
	JSONObject canteenList(Call c) throws JSONException {
		int meal = c.i("iMeal", 901), day = c.i("iWeekDay", 0);
		JSONObject byMeal = c.st.menu.optJSONObject(String.valueOf(companyOr(c, defaultCompany(c))));
		JSONArray days = byMeal == null ? null : byMeal.optJSONArray(String.valueOf(meal));
		JSONArray ids = days == null || day < 0 || day >= days.length() ? new JSONArray() : days.getJSONArray(day);
		Calendar cal = Calendar.getInstance();
		cal.setFirstDayOfWeek(Calendar.MONDAY);
		cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		cal.add(Calendar.DAY_OF_MONTH, day);
		List<JSONObject> rows = new ArrayList<>();
		for (int i = 0; i < ids.length(); i++) {
			JSONObject d = c.st.dish(ids.getInt(i));
			rows.add(pick(d, "iMenuId", "sName").put("iMeal", meal).put("sMeal", c.st.mealNames.optString(String.valueOf(meal)))
					.put("sImgPath", c.url(d.optString("img"))).put("sDate", Store.day(cal.getTimeInMillis())));
		}
		return table(ok(), rows);
	}

	JSONObject canteenWant(Call c) throws JSONException {
		int company = companyOr(c, defaultCompany(c)), type = c.i("iType", 911), viewer = c.viewerId();
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject w : c.st.wants) {
			if (w.getInt("iCompany") == company && w.getInt("iType") == type) {
				JSONObject d = c.st.dish(w.getInt("iMenuId"));
				rows.add(pick(w, "iMenuId", "iWantId", "iLevel").put("sName", d.getString("sName"))
						.put("sImgPath", c.url(d.optString("img")))
						.put("iPraise", Store.contains(w.getJSONArray("praised"), viewer) ? 1 : 0)
						.put("iPraiseNum", w.getJSONArray("praised").length()));
			}
		}
		rows.sort((a, b) -> b.optInt("iPraiseNum") - a.optInt("iPraiseNum"));
		return table(ok(), rows);
	}

	/** iPraise 1 adds the caller's vote, 0 takes it back; iFirst is 1 on the caller's first vote ever. */
	JSONObject canteenPraise(Call c) throws JSONException {
		int me = c.meId();
		JSONObject w = byId(c.st.wants, "iWantId", c.i("iWantId", 0));
		check(w != null, "该菜品不存在");
		JSONArray praised = w.getJSONArray("praised");
		int first = 0;
		if (c.i("iPraise", 1) == 1) {
			check(!Store.contains(praised, me), "您已经赞过了");
			praised.put(me);
			first = c.st.praisers.add(me) ? 1 : 0;
		} else {
			check(Store.contains(praised, me), "您还没有赞过");
			Store.remove(praised, me);
		}
		return ok("iFirst", first, "iPraiseNum", praised.length());
	}

	JSONObject good(Call c, JSONObject s, int count) throws JSONException {
		JSONObject d = c.st.dish(s.getInt("iMenuId"));
		return pick(s, "iShelfId", "iType", "sTypeName", "dPrice").put("iGoodsId", d.getInt("iMenuId"))
				.put("sName", d.getString("sName")).put("sImgPath", c.url(d.optString("img"))).put("iCount", count)
				.put("dPriceSum", Store.money(count * s.getDouble("dPrice"))).put("iSell", c.st.left(s));
	}

	JSONObject canteenShelf(Call c) throws JSONException {
		int company = c.i("iCompany", 0), viewer = c.viewerId();
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject s : c.st.shelf) {
			if (company <= 0 || s.getInt("iCompany") == company) {
				JSONObject cart = cartItem(c, viewer, s.getInt("iShelfId"));
				rows.add(pick(s, "iShelfId", "iMenuId", "sDate", "iCount", "iSold", "dPrice")
						.put("sName", c.st.dish(s.getInt("iMenuId")).getString("sName"))
						.put("sImgPath", c.url(c.st.dish(s.getInt("iMenuId")).optString("img")))
						.put("iSell", c.st.left(s)).put("iCartCount", cart == null ? 0 : cart.getInt("iCount")));
			}
		}
		return c.paged(rows).put("iGoods", c.st.cartGoods(viewer));
	}

	JSONObject canteenDetail(Call c) throws JSONException {
		JSONObject d = c.st.dish(c.i("iMenuId", 0));
		check(d != null, "该菜品不存在");
		JSONObject s = Store.first(c.st.shelf, x -> x.optInt("iMenuId") == d.optInt("iMenuId"));
		List<JSONObject> certs = new ArrayList<>();
		for (JSONObject k : list(d.optJSONArray("certs"))) {
			certs.add(row("sName", k.getString("sName"), "sImgPath", c.url(k.getString("img"))));
		}
		return table(pick(d, "iMenuId", "sName", "sMain", "sAdjuvant", "sSeasoning", "sCooking")
				.put("sImgPath", c.url(d.optString("img"))).put("iSell", s == null ? 0 : c.st.left(s))
				.put("iShelfId", s == null ? 0 : s.getInt("iShelfId"))
				.put("dPrice", s == null ? d.optDouble("dPrice") : s.getDouble("dPrice")).put("flag", 1).put("msg", "成功"),
				certs);
	}

	// ---- cart

	static JSONObject cartItem(Call c, int user, int shelfId) {
		return Store.first(c.st.carts, x -> x.optInt("iUserId") == user && x.optInt("iShelfId") == shelfId);
	}

	/** Adds iCount (+1/-1) of a shelf item; the cart may not hold more than is left. */
	JSONObject cartAdd(Call c) throws JSONException {
		int me = c.meId(), delta = c.i("iCount", 0);
		JSONObject s = byId(c.st.shelf, "iShelfId", c.i("iShelfId", 0));
		if (s == null) {
			return no(-1, "商品已下架");
		}
		JSONObject item = cartItem(c, me, s.getInt("iShelfId"));
		int now = (item == null ? 0 : item.getInt("iCount")) + delta;
		if (now > c.st.left(s)) {
			return no(-6, c.st.left(s) == 0 ? "今日已售尽" : "只剩" + c.st.left(s) + "份").put("iSell", c.st.left(s))
					.put("iGoods", c.st.cartGoods(me));
		}
		if (now < 0 || delta == 0) {
			return no(-1, "数量有误").put("iGoods", c.st.cartGoods(me));
		}
		if (item == null) {
			item = row("iCartId", c.st.next(), "iUserId", me, "iShelfId", s.getInt("iShelfId"), "iCount", 0,
					"dtInsert", System.currentTimeMillis());
			c.st.carts.add(item);
		}
		item.put("iCount", now);
		if (now == 0) {
			c.st.carts.remove(item);
		}
		return ok("iGoods", c.st.cartGoods(me), "iCartId", item.getInt("iCartId"), "iCount", now);
	}

	JSONObject cartDelete(Call c) throws JSONException {
		int me = c.meId();
		JSONObject item = byId(c.st.cartOf(me), "iCartId", c.i("iCartId", 0));
		if (item == null) {
			return no(-1, "购物车中没有该商品").put("iGoods", c.st.cartGoods(me));
		}
		c.st.carts.remove(item);
		return ok("iGoods", c.st.cartGoods(me), "msg", "删除成功");
	}

	/** Supplier row of a group of goods: totals, pickup place and the goods under tableDetalis. */
	JSONObject supplierRow(Call c, int supplierId, List<JSONObject> goods) throws JSONException {
		JSONObject sup = byId(c.st.suppliers, "iSupplierId", supplierId);
		double sum = 0;
		int n = 0;
		for (JSONObject g : goods) {
			sum += g.getDouble("dPriceSum");
			n += g.getInt("iCount");
		}
		return pick(sup, "iSupplierId", "iPlace", "sPlaceName", "iCompany", "sTel", "sTime")
				.put("sSupplierName", sup.getString("sName")).put("sCompany", c.st.nodeName(sup.getInt("iCompany")))
				.put("dPriceSum", Store.money(sum)).put("iCount", n).put("tableDetalis", new JSONArray(goods));
	}

	JSONObject cartUserList(Call c) throws JSONException {
		Map<Integer, List<JSONObject>> bySupplier = new LinkedHashMap<>();
		for (JSONObject item : c.st.cartOf(c.meId())) {
			JSONObject s = byId(c.st.shelf, "iShelfId", item.getInt("iShelfId"));
			bySupplier.computeIfAbsent(s.getInt("iSupplierId"), k -> new ArrayList<>()).add(good(c, s, item.getInt("iCount"))
					.put("iCartId", item.getInt("iCartId")).put("dtEnd", System.currentTimeMillis() + Store.DAY));
		}
		List<JSONObject> rows = new ArrayList<>();
		for (Map.Entry<Integer, List<JSONObject>> e : bySupplier.entrySet()) {
			rows.add(supplierRow(c, e.getKey(), e.getValue()));
		}
		return table(ok("iGoods", c.st.cartGoods(c.meId())), rows);
	}

	// ---- checks

	/** Turns cart goods into a check to pay within 15 minutes; any item over stock refuses the whole check (-6). */
	JSONObject cartCheck(Call c) throws JSONException {
		JSONObject u = c.me();
		int me = u.getInt("iUserId");
		String no = c.s("sCheckNo");
		JSONArray want = c.p.optJSONArray("aCarts");
		check(!no.isEmpty(), "订单号不能为空");
		check(Store.first(c.st.checks, k -> k.optString("sCheckNo").equals(no)) == null, "订单号重复，请重新结算");
		check(want != null && want.length() > 0, "请选择商品后再结算");
		List<JSONObject> rows = new ArrayList<>(), items = new ArrayList<>();
		boolean all = true;
		for (JSONObject a : list(want)) {
			JSONObject s = byId(c.st.shelf, "iShelfId", a.optInt("iShelfId"));
			JSONObject item = s == null ? null : cartItem(c, me, s.getInt("iShelfId"));
			int n = a.optInt("iCount");
			JSONObject r = row("iCartId", item == null ? 0 : item.getInt("iCartId"), "sName", a.optString("sName"),
					"iCount", n, "dPriceSum", s == null ? 0 : Store.money(n * s.getDouble("dPrice")), "iSell",
					s == null ? 0 : c.st.left(s), "flag", 1, "msg", "");
			if (s == null) {
				r.put("flag", -1).put("msg", "已下架");
			} else if (item == null || n <= 0 || n > item.getInt("iCount")) {
				r.put("flag", -1).put("msg", "不在购物车中");
			} else if (n > c.st.left(s)) {
				r.put("flag", -6).put("msg", "库存不足");
			} else {
				items.add(row("iShelfId", s.getInt("iShelfId"), "iCount", n, "dPriceSum", r.getDouble("dPriceSum"),
						"iCartId", item.getInt("iCartId")));
			}
			all &= r.getInt("flag") > 0;
			rows.add(r);
		}
		if (!all) {
			return table(no(-6, "部分商品无法购买"), rows);
		}
		JSONObject k = c.st.newCheck(u, no, items, System.currentTimeMillis());
		for (JSONObject it : items) {
			JSONObject item = byId(c.st.carts, "iCartId", it.getInt("iCartId"));
			item.put("iCount", item.getInt("iCount") - it.getInt("iCount"));
			if (item.getInt("iCount") <= 0) {
				c.st.carts.remove(item);
			}
		}
		return table(ok("dPriceSum", k.getDouble("dPriceSum"), "dtTimeout", k.getLong("dtTimeout"), "dtOverdue",
				k.getLong("dtTimeout"), "iGoods", c.st.cartGoods(me), "iCount", c.st.cartGoods(me), "sCheckNo", no,
				"iCheckNoId", k.getInt("iCheckNoId")), rows);
	}

	JSONObject ownCheck(Call c) {
		int me = c.meId();
		JSONObject k = Store.first(c.st.checks, x -> x.optString("sCheckNo").equals(c.s("sCheckNo")));
		check(k != null && k.optInt("iUserId") == me, "订单不存在");
		return k;
	}

	static boolean expired(JSONObject k) {
		return !k.optBoolean("paid") && System.currentTimeMillis() > k.optLong("dtTimeout");
	}

	JSONObject wxPrepay(Call c) throws JSONException {
		JSONObject k = ownCheck(c);
		check(!k.getBoolean("paid"), "订单已支付");
		check(!expired(k), "支付已失效");
		check(Math.abs(c.d("dPrice") - k.getDouble("dPriceSum")) < 0.005, "支付金额有误");
		String prepay = "wx" + StubServer.md5(k.getString("sCheckNo") + System.nanoTime()).substring(0, 24);
		String nonce = StubServer.md5(String.valueOf(Math.random())).substring(0, 16);
		return ok("prepay_id", prepay, "nonce_str", nonce, "sCheckNo", k.getString("sCheckNo"), "sign",
				StubServer.md5("nonce_str=" + nonce + "&prepay_id=" + prepay + "&sCheckNo=" + k.getString("sCheckNo"))
						.toUpperCase());
	}

	static String payName(int type) {
		return type == ALIPAY ? "支付宝" : type == WECHAT ? "微信支付" : "";
	}

	/** The app reports a payment: the check is marked paid and gets its pickup codes, unless expired, wrong or short of stock. */
	JSONObject payRecord(Call c) throws JSONException {
		JSONObject k = ownCheck(c);
		int type = c.i("iPayType", 0);
		String why = null;
		if (!k.getBoolean("paid")) {
			if (expired(k)) {
				why = "支付已失效";
			} else if (type != ALIPAY && type != WECHAT) {
				why = "支付方式有误";
			} else if (Math.abs(c.d("dPriceSum") - k.getDouble("dPriceSum")) >= 0.005) {
				why = "支付金额有误";
			}
			for (JSONObject it : list(k.getJSONArray("items"))) {
				if (why == null && it.getInt("iCount") > c.st.left(byId(c.st.shelf, "iShelfId", it.getInt("iShelfId")))) {
					why = "库存不足";
				}
			}
			if (why == null) {
				long at = (long) c.d("dtPay");
				c.st.pay(k, type, at > 0 ? at : System.currentTimeMillis());
			}
		}
		return ok("msg", why == null ? "支付成功" : why, "iPaySuc", k.getBoolean("paid") ? 1 : 0, "iCheckNoId",
				k.getInt("iCheckNoId"), "sCheckNo", k.getString("sCheckNo"), "dPriceSum", k.getDouble("dPriceSum"),
				"dtPay", k.optLong("dtPay"), "dtSuccess", k.optLong("dtSuccess"), "iPayType", k.optInt("iPayType"),
				"sPayType", payName(k.optInt("iPayType")));
	}

	/** The goods of a check grouped the way they are picked up: its codes once paid, else by supplier. */
	static List<JSONObject> groups(Call c, JSONObject k) throws JSONException {
		if (k.getBoolean("paid")) {
			return list(k.getJSONArray("codes"));
		}
		Map<Integer, JSONObject> g = new LinkedHashMap<>();
		for (JSONObject it : list(k.getJSONArray("items"))) {
			int sup = byId(c.st.shelf, "iShelfId", it.getInt("iShelfId")).getInt("iSupplierId");
			g.computeIfAbsent(sup, x -> row("iCodeId", 0, "iSupplierId", sup, "sCode", "", "items", new JSONArray()))
					.getJSONArray("items").put(it);
		}
		return new ArrayList<>(g.values());
	}

	JSONObject groupRow(Call c, JSONObject k, JSONObject g) throws JSONException {
		List<JSONObject> goods = new ArrayList<>();
		for (JSONObject it : list(g.getJSONArray("items"))) {
			JSONObject s = byId(c.st.shelf, "iShelfId", it.getInt("iShelfId"));
			goods.add(good(c, s, it.getInt("iCount")).put("dPriceSum", it.getDouble("dPriceSum"))
					.put("iCartId", it.getInt("iCartId")).put("sCheckNo", k.getString("sCheckNo"))
					.put("dtEnd", g.optLong("dtEnd", k.getLong("dtTimeout"))).put("iEstimation", it.optInt("iEstimation"))
					.put("sEstimation", it.optString("sEstimation")).put("dtEstimation", it.optLong("dtEstimation")));
		}
		return supplierRow(c, g.getInt("iSupplierId"), goods).put("iCodeId", g.getInt("iCodeId"))
				.put("sCode", g.getString("sCode")).put("sDelay", g.has("dtEnd") ? Store.fmt(g.getLong("dtEnd"), "yyyy-MM-dd HH:mm") : "")
				.put("dtUsed", g.optLong("dtUsed")).put("iCommented", g.optInt("commented"))
				.put("iUsed", g.optBoolean("used") ? 1 : 0);
	}

	JSONObject checkHead(JSONObject k) throws JSONException {
		int n = 0;
		for (JSONObject it : list(k.getJSONArray("items"))) {
			n += it.getInt("iCount");
		}
		return row("iCheckNoId", k.getInt("iCheckNoId"), "sCheckNo", k.getString("sCheckNo"), "dPriceSum",
				k.getDouble("dPriceSum"), "iCount", n, "dtTimeout", k.getLong("dtTimeout"), "dtPay", k.optLong("dtPay"),
				"iPaySuc", k.getBoolean("paid") ? 1 : 0, "iPayType", k.optInt("iPayType"), "sPayType",
				payName(k.optInt("iPayType")), "dtSuccess", k.optLong("dtSuccess"));
	}

	JSONObject checkDetail(Call c) throws JSONException {
		JSONObject k = ownCheck(c);
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject g : groups(c, k)) {
			rows.add(groupRow(c, k, g));
		}
		JSONObject head = checkHead(k);
		head.put("flag", 1).put("msg", "成功");
		return table(head, rows);
	}

	/** kind 0: unpaid and not yet expired; 1: paid with codes not yet used; 2: paid with used codes. */
	JSONObject checkList(Call c, int kind) throws JSONException {
		int me = c.meId();
		List<JSONObject> rows = new ArrayList<>();
		for (int i = c.st.checks.size() - 1; i >= 0; i--) {
			JSONObject k = c.st.checks.get(i);
			if (k.getInt("iUserId") != me || k.getBoolean("paid") != (kind > 0) || (kind == 0 && expired(k))) {
				continue;
			}
			JSONArray sub = new JSONArray();
			for (JSONObject g : groups(c, k)) {
				if (kind == 0 || g.optBoolean("used") == (kind == 2)) {
					sub.put(groupRow(c, k, g));
				}
			}
			if (sub.length() > 0) {
				rows.add(checkHead(k).put("tableChecks", sub));
			}
		}
		return c.paged(rows);
	}

	JSONObject checkDelete(Call c) throws JSONException {
		JSONObject k = ownCheck(c);
		check(!k.getBoolean("paid"), "订单已支付，不能取消");
		c.st.checks.remove(k);
		return ok("msg", "取消成功");
	}

	JSONObject ownCode(Call c, JSONObject[] kc) {
		check(kc != null && kc[0].optInt("iUserId") == c.meId(), "订单不存在");
		return kc[1];
	}

	/** One pickup code's order: place, times, phone and goods with their ratings. */
	JSONObject codeDetail(Call c) throws JSONException {
		JSONObject[] kc = c.st.codeById(c.i("iCodeId", 0));
		JSONObject g = ownCode(c, kc);
		JSONObject r = groupRow(c, kc[0], g);
		JSONObject head = checkHead(kc[0]);
		for (String key : new String[] {"sPlaceName", "sCode", "sTime", "sTel", "sCompany", "iCompany", "sSupplierName",
				"sDelay", "dtUsed", "dPriceSum", "iCount", "iCodeId", "iCommented"}) {
			head.put(key, r.opt(key));
		}
		List<JSONObject> goods = new ArrayList<>();
		for (JSONObject x : list(r.getJSONArray("tableDetalis"))) {
			goods.add(x.put("dtStart", g.optLong("dtEnd") - Store.DAY));
		}
		head.put("flag", 1).put("msg", "成功");
		return table(head, goods);
	}

	JSONObject rate(Call c) throws JSONException {
		JSONObject[] kc = c.st.codeById(c.i("iCodeId", 0));
		JSONObject g = ownCode(c, kc);
		check(g.optBoolean("used"), "订单未消费，不能评价");
		check(g.optInt("commented") == 0, "订单已评价");
		JSONArray marks = c.p.optJSONArray("aCarts");
		check(marks != null && marks.length() > 0, "请评价商品");
		for (JSONObject m : list(marks)) {
			check(m.optInt("iEstimation") >= 1 && m.optInt("iEstimation") <= 5, "请选择评价等级");
			check(byId(list(g.getJSONArray("items")), "iShelfId", m.optInt("iShelfId")) != null, "订单中没有该商品");
		}
		for (JSONObject m : list(marks)) {
			for (JSONObject it : list(g.getJSONArray("items"))) {
				if (it.getInt("iShelfId") == m.optInt("iShelfId")) {
					it.put("iEstimation", m.optInt("iEstimation")).put("sEstimation", m.optString("sEstimation"))
							.put("dtEstimation", System.currentTimeMillis());
				}
			}
		}
		g.put("commented", 1);
		return ok("msg", "评价成功");
	}

	JSONObject nopayDetail(Call c) throws JSONException {
		JSONObject k = ownCheck(c);
		check(!k.getBoolean("paid"), "订单已支付");
		List<JSONObject> goods = new ArrayList<>(), subs = new ArrayList<>();
		for (JSONObject g : groups(c, k)) {
			JSONObject r = groupRow(c, k, g);
			subs.add(r);
			goods.addAll(list(r.getJSONArray("tableDetalis")));
		}
		JSONObject head = checkHead(k).put("flag", 1).put("msg", "成功").put("tableChecks", new JSONArray(subs));
		return table(head, goods);
	}
}
