/*
 * Parses a list of business phone entries: after fillFields, each table0 object becomes a
 * BusinessPhoneBean stored in phones. A null or empty response returns null, and so does malformed
 * JSON, because the catch drops the half-built object.
 */
package com.talnoro.wuye.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业务中心分类列表;
 * */
public final class BusinessCenterDetailData extends BaseResponseBean {
	/**
	 * Raw list of BusinessPhoneBean; getPhones returns this same list, so changes a caller makes
	 * show up here.
	 */
	public List phones = new ArrayList();

	public static BusinessCenterDetailData parseList(String response) {
		BusinessCenterDetailData center = null;

		if (!TextUtils.isEmpty(response)) {
			try {
				JSONObject json = new JSONObject(response);
				center = new BusinessCenterDetailData();

				fillFields(center, json);

				JSONArray centerArray = json.optJSONArray("table0");
				if (centerArray != null && centerArray.length() > 0) {
					BusinessPhoneBean phone;
					JSONObject jsonPhone;
					for (int i = 0; i < centerArray.length(); i++) {
						jsonPhone = centerArray.optJSONObject(i);
						phone = new BusinessPhoneBean();

						phone.id = jsonPhone.optInt("iId");
						phone.phone = jsonPhone.optString("sPhone");
						phone.name = jsonPhone.optString("sName");
						// iType is read as an int; a missing key gives 0.
						phone.type = jsonPhone.optInt("iType");
						phone.imgPath = jsonPhone.optString("sImgPath");

						center.phones.add(phone);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				center = null;
			}
		}
		return center;
	}

	public final List getPhones() {
		return phones;
	}
}
