// Stand-in server handlers for the app's property requests: bulletins, repair/cleaning/water
// orders and their staff flow, visitors, staff lists and new-order badges.
package wuye.stub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static wuye.stub.Call.check;
import static wuye.stub.Call.ok;
import static wuye.stub.Call.table;
import static wuye.stub.Store.pick;
import static wuye.stub.Store.row;

final class PropertyApi {
	static final int VISIT = 18, BULLETIN = 30;

	void register(Map<String, Call.Handler> m) {
		m.put("noticeList", this::noticeList);
		m.put("noticeDetalis", this::noticeDetail);
		m.put("noticeAdd", this::noticeAdd);
		m.put("noticeDelete", this::noticeDelete);
		m.put("orderNew", this::orderNew);
		m.put("repairAdd", c -> addOrder(c, 1));
		m.put("cleanAdd", c -> addOrder(c, 25));
		m.put("waterAdd", c -> addOrder(c, 2));
		m.put("orderList", this::orderList);
		m.put("orderDetalis", c -> detail(c, viewable(c, order(c))));
		m.put("orderAdmin", c -> detail(c, staffOrder(c)));
		m.put("orderUrge", this::orderUrge);
		m.put("orderCancle", this::orderCancel);
		m.put("orderEstimation", this::orderEstimation);
		m.put("orderManager", this::orderManager);
		m.put("empList", this::empList);
		m.put("visitAdd", this::visitAdd);
		m.put("visitList", this::visitList);
	}

	// ---- bulletins

	JSONObject noticeList(Call c) throws JSONException {
		int company = c.i("iCompany", 0), viewer = c.viewerId();
		List<JSONObject> rows = new ArrayList<>();
		for (int i = c.st.notices.size() - 1; i >= 0; i--) {
			JSONObject n = c.st.notices.get(i);
			if (company <= 0 || n.getInt("iCompany") == company) {
				JSONArray imgs = n.getJSONArray("imgs");
				rows.add(pick(n, "iNoticeId", "sContent", "sTitle", "dtInsert")
						.put("sImgPath", imgs.length() > 0 ? c.img(imgs.getInt(0)) : "")
						.put("iView", Store.contains(n.getJSONArray("readers"), viewer) ? 1 : 0));
			}
		}
		rows.sort((a, b) -> Long.compare(b.optLong("dtInsert"), a.optLong("dtInsert")));
		return c.paged(rows);
	}

	JSONObject notice(Call c) {
		JSONObject n = Store.byId(c.st.notices, "iNoticeId", c.i("iNoticeId", 0));
		check(n != null, "公告不存在或已删除");
		return n;
	}

	JSONObject noticeDetail(Call c) throws JSONException {
		JSONObject n = notice(c);
		int viewer = c.viewerId();
		if (viewer > 0 && !Store.contains(n.getJSONArray("readers"), viewer)) {
			n.getJSONArray("readers").put(viewer);
		}
		List<JSONObject> imgs = new ArrayList<>();
		for (int i = 0; i < n.getJSONArray("imgs").length(); i++) {
			imgs.add(row("sImgPath", c.img(n.getJSONArray("imgs").getInt(i))));
		}
		return table(ok("iNoticeId", n.getInt("iNoticeId"), "sContent", n.getString("sContent"), "sTitle",
				n.getString("sTitle"), "dtInsert", n.getLong("dtInsert"), "iView", 1), imgs);
	}

	JSONObject noticeAdd(Call c) throws JSONException {
		JSONObject u = c.staff(BULLETIN);
		check(!c.s("sTitle").isEmpty(), "公告标题不能为空");
		check(!c.s("sContent").isEmpty(), "公告内容不能为空");
		int id = c.st.next();
		c.st.notices.add(row("iNoticeId", id, "iCompany", u.getInt("iCompany"), "sTitle", c.s("sTitle"), "sContent",
				c.s("sContent"), "dtInsert", System.currentTimeMillis(), "imgs", c.st.imageIds(c.s("sImgIds")),
				"readers", new JSONArray().put(u.getInt("iUserId"))));
		return ok("iNoticeId", id, "msg", "发布成功");
	}

	JSONObject noticeDelete(Call c) throws JSONException {
		JSONObject u = c.staff(BULLETIN);
		JSONObject n = notice(c);
		check(n.getInt("iCompany") == u.getInt("iCompany"), "不能删除其他公司的公告");
		c.st.notices.remove(n);
		return ok("msg", "删除成功");
	}

	// ---- service orders and visitors

	JSONObject order(Call c) {
		JSONObject o = Store.byId(c.st.orders, "iId", c.i("iOrderId", 0));
		check(o != null, "订单不存在");
		return o;
	}

	boolean isStaffFor(Call c, JSONObject o) throws JSONException {
		JSONObject u = c.me();
		return u.getInt("iCompany") == o.getInt("iCompany") && c.st.hasType(u, o.getInt("iCompany"), o.getInt("iType"));
	}

	JSONObject viewable(Call c, JSONObject o) throws JSONException {
		if (o.getInt("iReqUser") != c.meId() && !isStaffFor(c, o)) {
			throw new Call.Refused(-3, "没有权限");
		}
		return o;
	}

	JSONObject staffOrder(Call c) throws JSONException {
		JSONObject o = order(c);
		if (!isStaffFor(c, o)) {
			throw new Call.Refused(-3, "没有权限");
		}
		return o;
	}

	JSONObject own(Call c) {
		JSONObject o = order(c);
		check(o.optInt("iReqUser") == c.meId(), "不是您的订单");
		return o;
	}

	String typeName(Call c, JSONObject o) {
		return c.st.typeNames.optString(String.valueOf(o.optInt("iType")));
	}

	String subName(Call c, JSONObject o) {
		return c.st.repairTypes.optString(String.valueOf(o.optInt("iTypeSub")));
	}

	JSONObject detail(Call c, JSONObject o) throws JSONException {
		List<JSONObject> pics = new ArrayList<>();
		JSONArray imgs = o.getJSONArray("imgs");
		for (int i = 0; i < imgs.length(); i++) {
			pics.add(row("iImgId", imgs.getInt(i), "iOrderId", o.getInt("iId"), "dtInsert", o.getLong("dtRequest"),
					"sImgPath", c.img(imgs.getInt(i))));
		}
		JSONObject d = pick(o, "iReqUser", "sReqUserName", "sReqMobile", "iTypeSub", "dtRequest", "sReqDes", "sAddress",
				"iType", "dtEstimation", "iEstimation", "sEstimation", "iCount", "iStatus", "iUrge", "sEmpNames",
				"iCompany", "iBuilding", "iFloor", "iRoom");
		d.put("iOrderId", o.getInt("iId")).put("sTypeSubName", subName(c, o)).put("iTypeSubName", subName(c, o))
				.put("sTypeName", typeName(c, o)).put("sStatusName", status(c, o));
		d.put("flag", 1).put("msg", "成功");
		return table(d, pics);
	}

	String status(Call c, JSONObject o) {
		int s = o.optInt("iStatus");
		return o.optInt("iType") == VISIT ? (s == 11 ? "待放行" : s == 12 ? "已放行" : "已取消")
				: c.st.statusNames.optString(String.valueOf(s));
	}

	JSONObject addOrder(Call c, int type) throws JSONException {
		JSONObject u = c.me();
		int company = c.i("iCompany", 0), building = c.i("iBuilding", -1), floor = c.i("iFloor", -1);
		Integer room = c.io("iRoom");
		check(!c.s("sReqUserName").isEmpty(), "姓名不能为空");
		check(!c.s("sReqMobile").isEmpty(), "电话不能为空");
		check(c.st.isChild(company, 4, 0), "请选择公司");
		check(c.st.isChild(building, 5, company), "请选择办公楼");
		check(c.st.isChild(floor, 6, building), "请选择楼层");
		check(room == null || c.st.isChild(room, 7, floor), "门牌号有误");
		check(type != 1 || c.st.repairTypes.has(String.valueOf(c.i("iTypeSub", 0))), "请选择报修类型");
		check(type != 2 || c.i("iCount", 0) >= 1, "送水数量至少为1");
		JSONObject p = row("iType", type, "iTypeSub", type == 1 ? c.i("iTypeSub", 0) : 0, "iCompany", company,
				"iBuilding", building, "iFloor", floor, "iRoom", room == null ? 0 : room, "iReqUser", u.getInt("iUserId"),
				"sReqUserName", c.s("sReqUserName"), "sReqMobile", c.s("sReqMobile"), "sReqDes", c.s("sReqDes"),
				"iCount", type == 2 ? c.i("iCount", 0) : 0);
		JSONObject o = c.st.newOrder(p, c.st.imageIds(c.s("sImgIds")), System.currentTimeMillis());
		return detail(c, o).put("msg", "提交成功");
	}

	/** Status tabs: 12 (in progress) also holds 26 (dispatched); 14 (done) also holds 17 (rated). */
	static boolean statusMatches(Integer want, int s) {
		return want == null || want == s || (want == 12 && s == 26) || (want == 14 && s == 17);
	}

	JSONObject orderList(Call c) throws JSONException {
		JSONObject u = c.me();
		boolean staff = c.i("iUserType", 0) == 1;
		int company = c.i("iCompany", u.getInt("iCompany"));
		Integer type = c.io("iType"), sub = c.io("iTypeSub"), status = c.io("iStatus");
		List<Integer> types = new ArrayList<>();
		for (int t : Store.SERVICE_TYPES) {
			if ((type == null || type == t) && (!staff || (company == u.getInt("iCompany") && c.st.hasType(u, company, t)))) {
				types.add(t);
			}
		}
		if (staff && types.isEmpty()) {
			throw new Call.Refused(-3, "没有权限");
		}
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject o : c.st.orders) {
			if (types.contains(o.getInt("iType")) && o.getInt("iCompany") == company
					&& (staff || o.getInt("iReqUser") == u.getInt("iUserId"))
					&& (sub == null || sub == o.getInt("iTypeSub")) && statusMatches(status, o.getInt("iStatus"))) {
				rows.add(pick(o, "iId", "iType", "iTypeSub", "sReqDes", "sReqUserName", "dtRequest", "sAddress", "iStatus",
						"iUrge", "iCount").put("sTypeName", typeName(c, o)).put("sTypeSubName", subName(c, o))
						.put("sStatusName", status(c, o)));
			}
		}
		Collections.reverse(rows);
		return c.paged(rows);
	}

	JSONObject orderUrge(Call c) throws JSONException {
		JSONObject o = own(c);
		check(o.getInt("iStatus") == 11, "订单已受理，无需催单");
		o.put("iUrge", o.getInt("iUrge") + 1);
		return ok("iUrge", o.getInt("iUrge"), "msg", "催单成功");
	}

	JSONObject orderCancel(Call c) throws JSONException {
		JSONObject o = own(c);
		check(o.getInt("iStatus") == 11, "订单已处理，不能取消");
		o.put("iStatus", 16);
		return ok("msg", "取消成功");
	}

	JSONObject orderEstimation(Call c) throws JSONException {
		JSONObject o = own(c);
		int level = c.i("iEstimation", 0);
		check(o.getInt("iStatus") == 14, o.getInt("iStatus") == 17 ? "订单已评价" : "订单未完成，不能评价");
		check(level >= 1 && level <= 5, "请选择评价等级");
		o.put("iStatus", 17).put("iEstimation", level).put("sEstimation", c.s("sEstimation"))
				.put("dtEstimation", System.currentTimeMillis());
		return ok("msg", "评价成功");
	}

	/** Staff steps: service orders 11 -> 12 -> 26 -> 14 (with the staff names); visitors 11 -> 12. */
	JSONObject orderManager(Call c) throws JSONException {
		JSONObject o = staffOrder(c);
		int from = o.getInt("iStatus"), to = c.i("iStatus", 0);
		boolean visit = o.getInt("iType") == VISIT;
		boolean allowed = visit ? from == 11 && to == 12
				: (from == 11 && to == 12) || (from == 12 && to == 26) || (from == 26 && to == 14);
		check(allowed, from == 16 ? "订单已取消" : "订单状态已变更，请刷新");
		if (to == 14) {
			check(!c.s("sEmpNames").isEmpty(), "请选择服务人员");
			o.put("sEmpNames", c.s("sEmpNames"));
		}
		if (visit) {
			o.put("dtOpen", System.currentTimeMillis());
		}
		o.put("iStatus", to);
		return ok("iStatus", to, "msg", "操作成功");
	}

	JSONObject empList(Call c) throws JSONException {
		int type = c.i("iType", 0);
		JSONObject u = c.staff(type);
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject e : c.st.employees) {
			if (e.getInt("iCompany") == u.getInt("iCompany") && e.getInt("iType") == type) {
				rows.add(pick(e, "iEmpId", "iType", "sTypeName", "sMobile", "sName"));
			}
		}
		return c.paged(rows);
	}

	JSONObject visitAdd(Call c) throws JSONException {
		JSONObject u = c.me();
		long at = Store.parseTime(c.s("dtVisit"));
		int company = c.i("iCompany", u.getInt("iCompany"));
		check(!c.s("sVisitName").isEmpty(), "访客姓名不能为空");
		check(!c.s("sVisitMobile").isEmpty(), "访客电话不能为空");
		check(at > 0, "请选择来访时间");
		check(c.st.isChild(company, 4, 0), "请选择公司");
		JSONObject p = row("iType", VISIT, "iCompany", company, "iReqUser", u.getInt("iUserId"), "sReqUserName",
				c.s("sReqUserName"), "sReqMobile", c.s("sReqMobile"), "sReqDes", c.s("sReqDes"), "sVisitName",
				c.s("sVisitName"), "sVisitMobile", c.s("sVisitMobile"), "sVisitCar", c.s("sVisitCar"), "dtVisit", at);
		JSONObject o = c.st.newOrder(p, new JSONArray(), System.currentTimeMillis());
		return ok("iOrderId", o.getInt("iId"), "msg", "提交成功");
	}

	/** Own visitors, or (iUserType 1, visitor role) all of the company; status, time, phone filters. */
	JSONObject visitList(Call c) throws JSONException {
		JSONObject u = c.me();
		boolean staff = c.i("iUserType", 0) == 1;
		int company = c.i("iCompany", u.getInt("iCompany"));
		if (staff) {
			c.staff(VISIT);
			check(company == u.getInt("iCompany"), "没有权限");
		}
		Integer status = c.io("iStatus");
		long begin = Store.parseTime(c.s("sTimeBegin")), end = Store.parseTime(c.s("sTimeEnd"));
		if (end > 0 && c.s("sTimeEnd").length() <= 10) {
			end += Store.DAY - 1;
		}
		String phone = c.s("sMobile");
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject o : c.st.orders) {
			long at = o.optLong("dtVisit");
			if (o.getInt("iType") == VISIT && o.getInt("iCompany") == company
					&& (staff || o.getInt("iReqUser") == u.getInt("iUserId"))
					&& (status == null || status == o.getInt("iStatus")) && (begin < 0 || at >= begin)
					&& (end < 0 || at <= end) && (phone.isEmpty() || o.optString("sVisitMobile").contains(phone)
							|| o.optString("sReqMobile").contains(phone))) {
				rows.add(pick(o, "iId", "sReqUserName", "sReqMobile", "sReqDes", "iStatus", "sVisitName", "sVisitMobile",
						"sVisitCar", "dtVisit").put("dtOpen", o.optLong("dtOpen")).put("sStatusName", status(c, o)));
			}
		}
		int dir = c.i("sort", 0) == 1 ? 1 : -1;
		rows.sort((a, b) -> dir * Long.compare(a.optLong("dtVisit"), b.optLong("dtVisit")));
		return c.paged(rows);
	}

	/** New (status 11) orders per type the caller handles at the company; iCount is their sum. */
	JSONObject orderNew(Call c) throws JSONException {
		JSONObject u = c.me();
		int company = c.i("iCompany", u.getInt("iCompany"));
		int[] types = {25, 1, 18, 2};
		int[] n = new int[4];
		for (JSONObject o : c.st.orders) {
			for (int i = 0; i < 4; i++) {
				if (o.getInt("iType") == types[i] && o.getInt("iStatus") == 11 && o.getInt("iCompany") == company
						&& company == u.getInt("iCompany") && c.st.hasType(u, company, types[i])) {
					n[i]++;
				}
			}
		}
		return ok("iClean", n[0], "iRepair", n[1], "iVisit", n[2], "iWater", n[3], "iCount", n[0] + n[1] + n[2] + n[3]);
	}
}
