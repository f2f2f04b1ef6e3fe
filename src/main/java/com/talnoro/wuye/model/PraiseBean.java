/*
 * Parses an evaluation response into the envelope fields plus firstFlag, which is read from iFirst
 * as an int and is 0 when absent. Null, empty or non-object input yields null, and toString shows
 * only firstFlag.
 */
package com.talnoro.wuye.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单评价
 * 
 */
public final class PraiseBean extends BaseResponseBean {
	public int firstFlag;

	public static PraiseBean parsePraise(String result) {
		PraiseBean bean = null;
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONObject val = new JSONObject(result);
				PraiseBean instance = new PraiseBean();
				bean=(PraiseBean) fillFields(instance,val);
				bean.firstFlag = val.optInt("iFirst");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return bean;
	}

	@Override
	public final String toString() {
		return "PraiseBean [iFirst=" + firstFlag + "]";
	}
}
