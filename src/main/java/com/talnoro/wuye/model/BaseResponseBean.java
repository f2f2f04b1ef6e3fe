/*
 * Reads the envelope fields every response shares (flag, msg, result_count, result_effects,
 * update_count, use_time). Subclass parsers create their own bean and pass it to fillFields, while
 * parseBase builds a plain instance from a raw string.
 */
package com.talnoro.wuye.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseResponseBean extends SerializableBean {
	public int flag, updateCount, resultCount;
	public long useTime;
	public String resultEffects, message;

	/**
	 * Returns the bean it was given, so callers can cast the result back to their subtype; returns
	 * null when either argument is null.
	 */
	public static BaseResponseBean fillFields(BaseResponseBean bean, JSONObject data) {
		if (data != null && bean != null) {
			bean.flag = data.optInt("flag");
			bean.message = data.optString("msg");
			bean.resultCount = data.optInt("result_count");
			bean.resultEffects = data.optString("result_effects");
			bean.updateCount = data.optInt("update_count");
			bean.useTime = data.optLong("use_time");
		} else {
			bean = null;
		}
		return bean;
	}
	
	public final int getFlag() {
		return flag;
	}

	/**
	 * Reads the same six keys as fillFields, so a change to those keys must be made in both
	 * places; null, empty or non-object text yields null.
	 */
	public static BaseResponseBean parseBase(String result) {
		BaseResponseBean bean = null;
		if (!TextUtils.isEmpty(result)) {
			try {
				final JSONObject obj = new JSONObject(result);
				BaseResponseBean instance = new BaseResponseBean();
				instance.flag = obj.optInt("flag");
				instance.message = obj.optString("msg");
				instance.resultCount = obj.optInt("result_count");
				instance.resultEffects = obj.optString("result_effects");
				instance.updateCount = obj.optInt("update_count");
				instance.useTime = obj.optLong("use_time");
				bean = instance;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return bean;
	}

}
