/*
 * Parses two kinds of contact responses into one bean: parsePhones fills phones with ContactPhone
 * pairs, and parseEmployees fills employees with PropertyPersonBean rows. Both read the table0
 * array and start from a fresh bean passed to BaseResponseBean.fillFields. Both return null for
 * empty input or malformed JSON. Each parser fills only its own list, so the other stays empty.
 */
package com.talnoro.wuye.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ContactPhoneList extends BaseResponseBean {
	public List phones;
	/**
	 * Holds PropertyPersonBean entries and, unlike phones, has no getter here.
	 */
	public List employees;

	public ContactPhoneList() {
		this.phones = new ArrayList<ContactPhone>();
		this.employees = new ArrayList<PropertyPersonBean>();
	}

	/**
	 * A row without sTel gives an empty string, not null.
	 */
	public static ContactPhoneList parsePhones(String input) {
		ContactPhoneList bean = null;
		if (!TextUtils.isEmpty(input)) {
			try {
				JSONObject json = new JSONObject(input);
				bean = new ContactPhoneList();
				BaseResponseBean.fillFields(bean, json);
				JSONArray jarray = json.optJSONArray("table0");
				if (null != jarray && jarray.length() > 0) {
					for (int i = 0; i < jarray.length(); i++) {
						JSONObject obj = jarray.optJSONObject(i);
						ContactPhone cpBean = new ContactPhone();
						cpBean.name = obj.optString("sName");
						cpBean.phone = obj.optString("sTel");
						bean.phones.add(cpBean);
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

	/**
	 * Employee rows also come from "table0". The mobile number, sMobile, is stored in sTel.
	 */
	public static ContactPhoneList parseEmployees(String input) {
		ContactPhoneList bean = null;
		if (!TextUtils.isEmpty(input)) {
			try {
				JSONObject json = new JSONObject(input);
				bean = new ContactPhoneList();
				BaseResponseBean.fillFields(bean, json);
				JSONArray jarray = json.optJSONArray("table0");
				if (null != jarray && jarray.length() > 0) {
					for (int i = 0; i < jarray.length(); i++) {
						JSONObject obj = jarray.optJSONObject(i);
						PropertyPersonBean cpBean = new PropertyPersonBean();
						cpBean.iEmpId = obj.optInt("iEmpId");
						cpBean.iType = obj.optInt("iType");
						cpBean.sTypeName = obj.optString("sTypeName");
						cpBean.sTel = obj.optString("sMobile");
						cpBean.sName = obj.optString("sName");
						bean.employees.add(cpBean);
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

	/**
	 * Returns the live list, not a copy, so changes made by callers show up in this bean.
	 */
	public final List getPhones() {
		return phones;
	}
}
