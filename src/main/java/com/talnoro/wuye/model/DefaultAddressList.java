/*
 * Parses an address list response. parseAddresses creates a fresh bean, calls
 * BaseResponseBean.fillFields, and turns each table0 row into a DefaultAddress holding four names
 * and four ids, appended in array order. Empty input or malformed JSON returns null, and a missing
 * table0 leaves addresses empty.
 */
package com.talnoro.wuye.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DefaultAddressList extends BaseResponseBean {
	public List addresses;

	public DefaultAddressList() {
		this.addresses = new ArrayList<DefaultAddress>();
	}

	public static DefaultAddressList parseAddresses(String input) {
		DefaultAddressList bean = null;
		if (!TextUtils.isEmpty(input)) {
			try {
				JSONObject json = new JSONObject(input);
				bean = new DefaultAddressList();
				BaseResponseBean.fillFields(bean, json);
				JSONArray jarray = json.optJSONArray("table0");
				if (null != jarray && jarray.length() > 0) {
					for (int i = 0; i < jarray.length(); i++) {
						JSONObject obj = jarray.optJSONObject(i);
						DefaultAddress daBean = new DefaultAddress();
						daBean.company = obj.optString("sCompany");
						daBean.building = obj.optString("sBuilding");
						daBean.floor = obj.optString("sFloor");
						daBean.room = obj.optString("sRoom");
						// Ids use optInt, so a missing id is 0, while a missing name becomes an
						// empty string.
						daBean.companyId = obj.optInt("iCompany");
						daBean.buildingId = obj.optInt("iBuilding");
						daBean.floorId = obj.optInt("iFloor");
						daBean.roomId = obj.optInt("iRoom");
						bean.addresses.add(daBean);
					}
				}
				return bean;
			} catch (JSONException e) {
				e.printStackTrace();
				bean = null;
			}
		}
		return bean;
	}

	@Override
	public final String toString() {
		return "DefaultAddressListBean [list=" + addresses + "]";
	}
}
