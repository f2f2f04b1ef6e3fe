// Stand-in server helper: one request to the stand-in back end (its parameters, the caller the
// header proved, the base URL for file links) and the reply-building helpers the handlers share.
package wuye.stub;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Call {
	/** A refusal: answered as an envelope with flag <= 0 and the message. */
	static final class Refused extends RuntimeException {
		private static final long serialVersionUID = 1L;

		final int flag;

		Refused(int flag, String msg) {
			super(msg);
			this.flag = flag;
		}
	}

	interface Handler {
		JSONObject handle(Call c) throws JSONException;
	}

	final Store st;
	final String id;
	final JSONObject p;
	final JSONObject user;
	final String phone;
	final String base;

	Call(Store st, String id, JSONObject p, String phone, String base) {
		this.st = st;
		this.id = id;
		this.p = p;
		this.phone = phone;
		this.user = phone == null ? null : st.userByPhone(phone);
		this.base = base;
	}

	static Refused refuse(String msg) {
		return new Refused(-1, msg);
	}

	static void check(boolean ok, String msg) {
		if (!ok) {
			throw refuse(msg);
		}
	}

	JSONObject me() {
		if (user == null) {
			throw new Refused(-2, "请先登录");
		}
		return user;
	}

	int meId() {
		return me().optInt("iUserId");
	}

	/** The caller for read-only views sent without a header: the proved user, else the iUserId sent. */
	int viewerId() {
		return user != null ? user.optInt("iUserId") : i("iUserId", 0);
	}

	/** The staff user, who must hold a role of the given service type at their company. */
	JSONObject staff(int type) throws JSONException {
		JSONObject u = me();
		if (!st.hasType(u, u.optInt("iCompany"), type)) {
			throw new Refused(-3, "没有权限");
		}
		return u;
	}

	Integer io(String k) {
		Object v = p.opt(k);
		if (v instanceof Number) {
			return ((Number) v).intValue();
		}
		if (v instanceof String) {
			try {
				return Integer.parseInt(((String) v).trim());
			} catch (NumberFormatException e) {
				return null;
			}
		}
		return null;
	}

	int i(String k, int def) {
		Integer v = io(k);
		return v == null ? def : v;
	}

	String s(String k) {
		Object v = p.opt(k);
		return v == null || v == JSONObject.NULL ? "" : String.valueOf(v).trim();
	}

	double d(String k) {
		Object v = p.opt(k);
		try {
			return v instanceof Number ? ((Number) v).doubleValue() : Double.parseDouble(String.valueOf(v));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	String url(String name) {
		return name == null || name.isEmpty() ? "" : base + "/files/" + name;
	}

	String img(int imageId) {
		return url(st.images.get(imageId));
	}

	/** The page asked for by "page" (from 1) and "rows" (all when absent). */
	<T> List<T> page(List<T> all) {
		int rows = i("rows", 0), page = Math.max(1, i("page", 1));
		if (rows <= 0) {
			return all;
		}
		int from = Math.min(all.size(), (page - 1) * rows);
		return new ArrayList<>(all.subList(from, Math.min(all.size(), from + rows)));
	}

	static JSONObject ok(Object... kv) throws JSONException {
		JSONObject o = Store.row(kv);
		o.put("flag", 1);
		o.put("msg", o.optString("msg", "成功"));
		return o;
	}

	/** A payload refusing in its own flag, for the screens that read it in onSuccess. */
	static JSONObject no(int flag, String msg) throws JSONException {
		return Store.row("flag", flag, "msg", msg);
	}

	static JSONObject table(JSONObject payload, List<JSONObject> rows) throws JSONException {
		payload.put("table0", new JSONArray(rows));
		payload.put("result_count", rows.size());
		return payload;
	}

	JSONObject paged(List<JSONObject> rows) throws JSONException {
		JSONObject o = table(ok(), page(rows));
		o.put("iTotal", rows.size());
		return o;
	}
}
