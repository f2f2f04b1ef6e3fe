/*
 * Parses payment parameters from a JSON object: fillFields, then sign, prepay_id and nonce_str,
 * whose snake_case keys differ from the s-prefixed sCheckNo. Returns null for a null or empty
 * string or malformed JSON.
 */
package com.talnoro.wuye.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class WxPayOrder extends BaseResponseBean {
	public String sign;
	public String prepayId;
	public String nonceStr;
	public String checkNo;

	public static WxPayOrder parsePayParams(String response) {
		WxPayOrder order = null;
		if (!TextUtils.isEmpty(response)) {
			try {
				JSONObject json = new JSONObject(response);

				order = new WxPayOrder();
				fillFields(order, json);
				order.sign = json.optString("sign");
				order.prepayId = json.optString("prepay_id");
				order.nonceStr = json.optString("nonce_str");
				order.checkNo = json.optString("sCheckNo");
			} catch (JSONException e) {
				e.printStackTrace();
				order = null;
			}
		}

		return order;
	}
}
