/*
 * Parses a response whose table0 carries a code record, keeping only the first element as a
 * CodeBean. Returns null for a null or empty string or malformed JSON.
 */
package com.talnoro.wuye.model;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CodeResultBean extends BaseResponseBean {
	public CodeBean code;

	public static CodeResultBean parseCode(String response) {
		CodeResultBean codeResult = null;
		if (!TextUtils.isEmpty(response)) {
			try {
				JSONObject json = new JSONObject(response);
				codeResult = new CodeResultBean();
				fillFields(codeResult, json);

				// code stays null when table0 is missing or empty; rows beyond index 0 are
				// ignored.
				JSONArray array = json.optJSONArray("table0");
				if (array != null && array.length() > 0) {
					JSONObject return0 = array.optJSONObject(0);
					CodeBean bean = new CodeBean();

					bean.msgFlag = return0.optInt("iMsgFlag");
					bean.mobile = return0.optString("sMobile");
					bean.code = return0.optString("sCode");
					// dtValidate is read as a long, and is 0 when absent.
					bean.validateTime = return0.optLong("dtValidate");
					bean.companyId = return0.optInt("iCompany");
					bean.userType = return0.optInt("iUserType");
					bean.companyName = return0.optString("sCompany");

					codeResult.code = bean;
				}

			} catch (JSONException e) {
				e.printStackTrace();
				codeResult = null;
			}
		}
		return codeResult;
	}
}
