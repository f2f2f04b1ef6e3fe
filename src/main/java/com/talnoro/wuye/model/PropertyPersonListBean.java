/*
 * Parses a person-list response: fillFields sets the envelope fields, then each table0 row becomes
 * a PropertyPersonBean holding its sName and sTel, appended to persons in array order.
 */
package com.talnoro.wuye.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PropertyPersonListBean extends  BaseResponseBean {
	/**
	 * Starts empty, so a response without table0 returns a bean with an empty list.
	 */
	public List persons = new ArrayList();
	
	public static PropertyPersonListBean parsePersonList(String result) {
		PropertyPersonListBean bean = null;
		// Null or empty input, or text that is not a JSON object, returns null.
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONObject obj = new JSONObject(result);
				PropertyPersonListBean instance = new PropertyPersonListBean();
				bean = (PropertyPersonListBean) fillFields(instance, obj);
				
				JSONArray jArr = obj.optJSONArray("table0");
				if (null != jArr && jArr.length() > 0) {
					for (int i = 0; i < jArr.length(); ++i) {
						JSONObject jo = jArr.optJSONObject(i);
						PropertyPersonBean personBean = new PropertyPersonBean();
						personBean.sName = jo.optString("sName");
						personBean.sTel = jo.optString("sTel");
						
						bean.persons.add(personBean);
					}
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return bean;
	}
}
