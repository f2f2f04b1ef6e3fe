// Stand-in server handlers for the app's canteen staff requests (role 9/10, service type 910):
// pickup-code check, today's totals, business summary, per-dish and per-order lists, ratings.
package wuye.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import static wuye.stub.Call.no;
import static wuye.stub.Call.ok;
import static wuye.stub.Call.table;
import static wuye.stub.Store.byId;
import static wuye.stub.Store.list;
import static wuye.stub.Store.row;

final class CanteenAdminApi {
	static final int CANTEEN = 910;

	void register(Map<String, Call.Handler> m) {
		m.put("cartCheckSpendRecode", this::spend);
		m.put("adminCTS", this::today);
		m.put("adminCOS", this::summary);
		m.put("adminCDN", c -> c.paged(byDish(c, sold(c, range(c)))));
		m.put("adminCDNU", this::orders);
		m.put("adminCEC", this::ratings);
	}

	/** Paid pickup codes of the staff's company with dtPay in [from, to]: {check, code} pairs. */
	static List<JSONObject[]> sold(Call c, long[] range) throws JSONException {
		int company = c.staff(CANTEEN).getInt("iCompany");
		List<JSONObject[]> out = new ArrayList<>();
		for (int i = c.st.checks.size() - 1; i >= 0; i--) {
			JSONObject k = c.st.checks.get(i);
			for (JSONObject g : list(k.optJSONArray("codes"))) {
				if (byId(c.st.suppliers, "iSupplierId", g.getInt("iSupplierId")).getInt("iCompany") == company
						&& k.getLong("dtPay") >= range[0] && k.getLong("dtPay") <= range[1]) {
					out.add(new JSONObject[] {k, g});
				}
			}
		}
		return out;
	}

	/** sBegin/sEnd as sent ("yyyy-MM-dd[ HH:mm]"); a bare end date takes in the whole day; empty is open. */
	static long[] range(Call c) {
		long from = Store.parseTime(c.s("sBegin")), to = Store.parseTime(c.s("sEnd"));
		if (to >= 0 && c.s("sEnd").length() <= 10) {
			to += Store.DAY - 1;
		}
		return new long[] {Math.max(0, from), to < 0 ? Long.MAX_VALUE : to};
	}

	/** Goods totals grouped by a key of the shelf item (iMenuId per dish, sTypeName per kind). */
	static List<JSONObject> group(Call c, List<JSONObject[]> codes, String key) throws JSONException {
		Map<Object, JSONObject> g = new LinkedHashMap<>();
		for (JSONObject[] kc : codes) {
			for (JSONObject it : list(kc[1].getJSONArray("items"))) {
				JSONObject s = byId(c.st.shelf, "iShelfId", it.getInt("iShelfId"));
				JSONObject d = c.st.dish(s.getInt("iMenuId"));
				JSONObject r = g.computeIfAbsent(s.get(key), x -> row("iMenuId", d.optInt("iMenuId"), "sName",
						"iMenuId".equals(key) ? d.optString("sName") : s.optString(key), "iCount", 0, "dPriceSum", 0.0));
				r.put("iCount", r.getInt("iCount") + it.getInt("iCount"))
						.put("dPriceSum", Store.money(r.getDouble("dPriceSum") + it.getDouble("dPriceSum")));
			}
		}
		List<JSONObject> rows = new ArrayList<>(g.values());
		rows.sort((a, b) -> b.optInt("iCount") - a.optInt("iCount"));
		return rows;
	}

	static List<JSONObject> byDish(Call c, List<JSONObject[]> codes) throws JSONException {
		return group(c, codes, "iMenuId");
	}

	static double[] totals(List<JSONObject[]> codes) throws JSONException {
		double[] t = new double[2];
		for (JSONObject[] kc : codes) {
			for (JSONObject it : list(kc[1].getJSONArray("items"))) {
				t[0] += it.getInt("iCount");
				t[1] += it.getDouble("dPriceSum");
			}
		}
		return t;
	}

	/** A valid code is marked used (flag 1); a used or out-of-date one answers flag 2; an unknown one -4. */
	JSONObject spend(Call c) throws JSONException {
		int company = c.staff(CANTEEN).getInt("iCompany");
		JSONObject[] kc = c.st.findCode(c.s("sCode"));
		if (kc == null || byId(c.st.suppliers, "iSupplierId", kc[1].getInt("iSupplierId")).getInt("iCompany") != company) {
			return no(-4, "您输入的验证码不存在");
		}
		JSONObject g = kc[1];
		JSONObject buyer = byId(c.st.users, "iUserId", kc[0].getInt("iUserId"));
		boolean valid = !g.optBoolean("used") && System.currentTimeMillis() <= g.getLong("dtEnd");
		if (valid) {
			g.put("used", true).put("dtUsed", System.currentTimeMillis());
		}
		List<JSONObject> goods = new ArrayList<>();
		double sum = 0;
		int n = 0;
		for (JSONObject it : list(g.getJSONArray("items"))) {
			JSONObject s = byId(c.st.shelf, "iShelfId", it.getInt("iShelfId"));
			JSONObject d = c.st.dish(s.getInt("iMenuId"));
			goods.add(row("sName", d.getString("sName"), "iCount", it.getInt("iCount"), "dPriceSum",
					it.getDouble("dPriceSum"), "dPrice", s.getDouble("dPrice"), "dtEnd", g.getLong("dtEnd"), "sImgPath",
					c.url(d.optString("img"))));
			sum += it.getDouble("dPriceSum");
			n += it.getInt("iCount");
		}
		JSONObject r = row("flag", valid ? 1 : 2, "msg", valid ? "验证成功" : g.optBoolean("used") ? "验证码已使用" : "验证码已过期",
				"sMobile", buyer.getString("sMobile"), "dtPay", kc[0].getLong("dtPay"), "dtEnd", g.getLong("dtEnd"),
				"dtOverdue", g.getLong("dtEnd"), "dtUsed", g.optLong("dtUsed"), "dPriceSum", Store.money(sum), "iCount", n);
		return table(r, goods);
	}

	JSONObject today(Call c) throws JSONException {
		long start = Store.dayStart(System.currentTimeMillis());
		List<JSONObject[]> codes = sold(c, new long[] {start, start + Store.DAY - 1});
		double[] t = totals(codes);
		JSONObject r = table(ok("iCount", (int) t[0], "dPriceSum", Store.money(t[1])), group(c, codes, "sTypeName"));
		return r.put("table1", new org.json.JSONArray(byDish(c, codes)));
	}

	JSONObject summary(Call c) throws JSONException {
		long[] range = range(c);
		List<JSONObject[]> codes = sold(c, range);
		double wx = 0, zfb = 0;
		List<Integer> checks = new ArrayList<>();
		long first = System.currentTimeMillis();
		for (JSONObject[] kc : codes) {
			double part = 0;
			for (JSONObject it : list(kc[1].getJSONArray("items"))) {
				part += it.getDouble("dPriceSum");
			}
			if (kc[0].getInt("iPayType") == CanteenApi.WECHAT) {
				wx += part;
			} else {
				zfb += part;
			}
			if (!checks.contains(kc[0].getInt("iCheckNoId"))) {
				checks.add(kc[0].getInt("iCheckNoId"));
			}
			first = Math.min(first, kc[0].getLong("dtPay"));
		}
		double sum = wx + zfb;
		return table(ok("dWX", Store.money(wx), "dZFB", Store.money(zfb), "dPriceSum", Store.money(sum), "iCount",
				checks.size(), "dPriceAverge", checks.isEmpty() ? 0.0 : Store.money(sum / checks.size()), "sBegin",
				range[0] > 0 ? range[0] : Store.dayStart(first), "sEnd",
				range[1] == Long.MAX_VALUE ? System.currentTimeMillis() : range[1]), byDish(c, codes));
	}

	/** Orders (one per pickup code) filtered by dish, used or not, and buyer phone / number / check number. */
	JSONObject orders(Call c) throws JSONException {
		Integer menuId = c.io("iMenuId"), spend = c.io("iSpend");
		String q = c.s("sSearch");
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject[] kc : sold(c, range(c))) {
			JSONObject buyer = byId(c.st.users, "iUserId", kc[0].getInt("iUserId"));
			boolean used = kc[1].optBoolean("used");
			List<JSONObject> goods = byDish(c, java.util.Collections.singletonList(kc));
			if ((menuId == null || menuId <= 0 || byId(goods, "iMenuId", menuId) != null)
					&& (spend == null || spend == (used ? 1 : 0))
					&& (q.isEmpty() || buyer.getString("sMobile").contains(q) || buyer.optString("sUserNo").contains(q)
							|| kc[0].getString("sCheckNo").contains(q) || kc[1].getString("sCode").equals(q))) {
				double[] t = totals(java.util.Collections.singletonList(kc));
				rows.add(row("iSpend", used ? 1 : 0, "sCheckNo", kc[0].getString("sCheckNo"), "dtSpend",
						kc[1].optLong("dtUsed"), "sMobile", buyer.getString("sMobile"), "sUserNo",
						buyer.optString("sUserNo"), "dtPay", kc[0].getLong("dtPay"), "iCodeId", kc[1].getInt("iCodeId"),
						"iCount", (int) t[0], "dPriceSum", Store.money(t[1]), "table0", new org.json.JSONArray(goods)));
			}
		}
		return c.paged(rows);
	}

	/** Ratings of the company's goods: count per star level and the list at one level (or all). */
	JSONObject ratings(Call c) throws JSONException {
		Integer level = c.io("iLevel");
		int[] n = new int[6];
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject[] kc : sold(c, new long[] {0, Long.MAX_VALUE})) {
			JSONObject buyer = byId(c.st.users, "iUserId", kc[0].getInt("iUserId"));
			for (JSONObject it : list(kc[1].getJSONArray("items"))) {
				int e = it.optInt("iEstimation");
				if (e < 1 || e > 5) {
					continue;
				}
				n[e]++;
				if (level == null || level == e) {
					JSONObject s = byId(c.st.shelf, "iShelfId", it.getInt("iShelfId"));
					rows.add(row("sUserNo", buyer.optString("sUserNo"), "sName", c.st.dish(s.getInt("iMenuId")).getString("sName"),
							"sMobile", buyer.getString("sMobile"), "iCount", it.getInt("iCount"), "dPriceSum",
							it.getDouble("dPriceSum"), "dtEstimation", it.optLong("dtEstimation"), "sEstimation",
							it.optString("sEstimation"), "iEstimation", e));
				}
			}
		}
		rows.sort((a, b) -> Long.compare(b.optLong("dtEstimation"), a.optLong("dtEstimation")));
		return c.paged(rows).put("iCountAll", n[1] + n[2] + n[3] + n[4] + n[5]).put("iCount5", n[5]).put("iCount4", n[4])
				.put("iCount3", n[3]).put("iCount2", n[2]).put("iCount1", n[1]);
	}
}
