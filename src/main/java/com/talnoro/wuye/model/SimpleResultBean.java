/*
 * Parses a response that carries only the envelope fields, filling them through fillFields. Input
 * that is null, empty or not a JSON object yields null instead of a bean.
 */
package com.talnoro.wuye.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 许多操作成功或失败只根据返回的flag标志来判断的时候
 * 
 */
public final class SimpleResultBean extends BaseResponseBean {

	public static SimpleResultBean parseResult(String result) {
		SimpleResultBean bean = null;
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONObject obj = new JSONObject(result);
				SimpleResultBean instance = new SimpleResultBean();
				bean = (SimpleResultBean) fillFields(instance,obj);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return bean;
	}

}
