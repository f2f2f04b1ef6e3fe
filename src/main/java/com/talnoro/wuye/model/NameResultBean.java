/*
 * Parses a name from a JSON response in one of two layouts, and in both also fills the shared
 * envelope fields through fillFields. parseName reads sName at the top level, while parseFirstName
 * reads it from the first row of the table0 array.
 */
package com.talnoro.wuye.model;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 名字
 * 
 */
public final class NameResultBean extends BaseResponseBean {
	public String name;

	public static NameResultBean parseName(String result) {
		NameResultBean bean = null;
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONObject obj = new JSONObject(result);
				NameResultBean instance = new NameResultBean();
				instance.name = obj.optString("sName");
				bean = (NameResultBean) fillFields(instance, obj);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return bean;
	}
	
	/**
	 * If table0 is missing or empty, name stays null while the envelope fields are still set.
	 */
	public static NameResultBean parseFirstName(String result){
		NameResultBean instance=null;
		if (!TextUtils.isEmpty(result)) {
		try {
			JSONObject obj = new JSONObject(result);
			instance=new NameResultBean();
			
			instance = (NameResultBean) fillFields(instance, obj);
			JSONArray array =obj.optJSONArray("table0");
			if (array != null && array.length() > 0) {
				instance.name=array.optJSONObject(0).optString("sName");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		}
		return instance;
	}

}
