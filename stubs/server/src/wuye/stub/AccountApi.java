// Stand-in server handlers for the app's account and site requests: update check, SMS-code
// log-in, roles, log-out, the company/building/floor/room tree, contacts, pages and banners.
package wuye.stub;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import static wuye.stub.Call.check;
import static wuye.stub.Call.ok;
import static wuye.stub.Call.table;
import static wuye.stub.Store.pick;
import static wuye.stub.Store.row;

final class AccountApi {
	void register(Map<String, Call.Handler> m) {
		m.put("updateInfo", this::updateInfo);
		m.put("userLoginCode", this::userLoginCode);
		m.put("userLogin", this::userLogin);
		m.put("userRole", c -> table(ok(), c.st.roles(c.me(), c.i("iCompany", 0))));
		m.put("userLoginOut", this::userLoginOut);
		m.put("sysCode", this::sysCode);
		m.put("waterAddress", this::sysCode);
		m.put("sysInfo", this::sysInfo);
		m.put("userAddress", this::userAddress);
		m.put("getLivePage", this::getLivePage);
		m.put("businessIndex", this::businessIndex);
		m.put("businessList", this::businessList);
		m.put("adviceAdd", this::adviceAdd);
	}

	static String link(Call c, String seedUrl) {
		return seedUrl.replace("{base}", c.base);
	}

	JSONObject updateInfo(Call c) throws JSONException {
		JSONObject u = c.st.update;
		File apk = new File(c.st.filesDir, u.getString("file"));
		return ok("sUrl", c.url(u.getString("file")), "sSize", (apk.length() + 1023) / 1024 + "KB", "iVersionCode",
				u.getInt("iVersionCode"), "sVersionName", u.getString("sVersionName"), "sMsg", u.getString("sMsg"),
				"dtInsert", System.currentTimeMillis() - Store.DAY);
	}

	/** Issues a code (printed, never sent); a known phone's company comes back so the app locks it. */
	JSONObject userLoginCode(Call c) throws JSONException {
		String phone = c.s("sMobile");
		check(!phone.isEmpty(), "手机号码不能为空");
		c.st.issueCode(phone);
		JSONObject u = c.st.userByPhone(phone);
		int company = u == null ? 0 : u.getInt("iCompany");
		List<JSONObject> rows = new ArrayList<>();
		rows.add(row("iMsgFlag", 1, "sMobile", phone, "sCode", "", "dtValidate",
				c.st.codeTimes.get(phone) + Store.CODE_VALID, "iCompany", company, "iUserType",
				u == null ? 0 : userType(c, u), "sCompany", c.st.nodeName(company)));
		return table(ok("msg", "验证码已发送"), rows);
	}

	/**
	 * The header must prove the phone with its current code (checked by the server before this);
	 * an unknown phone is registered as a resident of the chosen company.
	 */
	JSONObject userLogin(Call c) throws JSONException {
		String phone = c.s("sMobile");
		Long issued = c.st.codeTimes.get(phone);
		check(phone.equals(c.phone) && c.s("sCode").equals(c.st.codes.get(phone)), "验证码错误");
		check(issued != null && System.currentTimeMillis() - issued <= Store.CODE_VALID, "验证码已过期，请重新获取");
		int company = c.i("iCompany", 0);
		check(c.st.isChild(company, 4, 0), "请选择公司");
		JSONObject u = c.st.userByPhone(phone);
		if (u == null) {
			int id = c.st.next();
			u = row("iUserId", id, "sMobile", phone, "sUserNo", "U" + Store.pad(id, 6), "sName", phone, "iCompany",
					company, "roles", new org.json.JSONArray(), "dtInsert", System.currentTimeMillis());
			c.st.users.add(u);
		}
		List<JSONObject> user = new ArrayList<>();
		user.add(pick(u, "iUserId", "sUserNo", "sMobile", "dtInsert").put("iType", userType(c, u))
				.put("iCompany", company).put("sCompany", c.st.nodeName(company)).put("sNickName", u.optString("sName"))
				.put("iStatus", 1));
		JSONObject payload = table(ok("msg", "登录成功"), user);
		payload.put("table1", new org.json.JSONArray(c.st.roles(u, company)));
		return payload;
	}

	static int userType(Call c, JSONObject u) throws JSONException {
		return c.st.roles(u, u.getInt("iCompany")).isEmpty() ? 0 : 1;
	}

	JSONObject userLoginOut(Call c) throws JSONException {
		c.me();
		c.st.codes.remove(c.phone);
		return ok("msg", "已退出");
	}

	/** By iId (e.g. 102, the next-week-menu page), else the tree level iType under iParentId. */
	JSONObject sysCode(Call c) throws JSONException {
		Integer id = c.io("iId");
		List<JSONObject> rows = new ArrayList<>();
		if (id != null) {
			JSONObject code = Store.byId(c.st.sysCodes, "iId", id);
			check(code != null, "没有该编码");
			rows.add(pick(code, "iId", "iType", "iParentId").put("sName", link(c, code.getString("sName")))
					.put("isParent", 0));
			return table(ok("sName", rows.get(0).getString("sName")), rows);
		}
		int type = c.i("iType", 4);
		Integer parent = c.io("iParentId");
		for (JSONObject n : c.st.nodes) {
			if (n.getInt("iType") == type && (parent == null || n.getInt("iParentId") == parent)) {
				int nid = n.getInt("iId");
				rows.add(pick(n, "iId", "iType", "sName", "iParentId").put("isParent",
						Store.first(c.st.nodes, k -> k.optInt("iParentId") == nid) != null ? 1 : 0));
			}
		}
		return table(ok(), rows);
	}

	JSONObject sysInfo(Call c) throws JSONException {
		int company = c.i("iCompany", 0);
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject t : c.st.contacts) {
			if (company <= 0 || t.getInt("iCompany") == company) {
				rows.add(pick(t, "sName", "sTel"));
			}
		}
		return table(ok(), rows);
	}

	/** The address of the caller's latest order of that type at the company. */
	JSONObject userAddress(Call c) throws JSONException {
		int me = c.meId(), type = c.i("sType", 0), company = c.i("iCompany", 0);
		List<JSONObject> rows = new ArrayList<>();
		for (int i = c.st.orders.size() - 1; i >= 0 && rows.size() < Math.max(1, c.i("rows", 1)); i--) {
			JSONObject o = c.st.orders.get(i);
			if (o.getInt("iReqUser") == me && o.getInt("iType") == type && o.getInt("iCompany") == company) {
				rows.add(pick(o, "iCompany", "iBuilding", "iFloor", "iRoom").put("sCompany", c.st.nodeName(company))
						.put("sBuilding", c.st.nodeName(o.getInt("iBuilding")))
						.put("sFloor", c.st.nodeName(o.getInt("iFloor"))).put("sRoom", c.st.nodeName(o.getInt("iRoom"))));
			}
		}
		return table(ok(), rows);
	}

	JSONObject getLivePage(Call c) throws JSONException {
		String url = c.st.livePages.optString(String.valueOf(c.i("iCompany", 0)), c.st.livePages.getString("default"));
		List<JSONObject> rows = new ArrayList<>();
		rows.add(row("sName", link(c, url)));
		return table(ok("sName", link(c, url)), rows);
	}

	JSONObject businessIndex(Call c) throws JSONException {
		int company = c.i("iCompany", 0);
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject b : c.st.business) {
			if (company <= 0 || b.getInt("iCompany") == company) {
				rows.add(pick(b, "iId", "sPhone", "sName", "iType").put("sImgPath", c.url(b.getString("img")))
						.put("sUrl", link(c, b.getString("sUrl"))));
			}
		}
		return table(ok(), rows);
	}

	JSONObject businessList(Call c) throws JSONException {
		int type = c.i("iType", 0);
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject b : c.st.business) {
			if (b.getInt("iType") == type) {
				rows.add(pick(b, "iId", "sPhone", "sName", "iType").put("sImgPath", c.url(b.getString("img"))));
			}
		}
		return c.paged(rows);
	}

	JSONObject adviceAdd(Call c) throws JSONException {
		int me = c.meId();
		check(!c.s("sReqDes").isEmpty(), "内容不能为空");
		int id = c.st.next();
		c.st.advices.add(row("iId", id, "iReqUser", me, "sReqDes", c.s("sReqDes"), "iCompany", c.i("iCompany", 0),
				"dtRequest", System.currentTimeMillis()));
		return ok("iId", id, "msg", "提交成功");
	}
}
