/*
 * Turns a list response into one bean. fillFields copies the envelope fields, then each table0 row
 * becomes an OrderListDetailBean appended to orders in array order, and getOrders hands out that
 * same list.
 */
package com.talnoro.wuye.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投诉、咨询和报修的纪录
 * 
 */
public final class OrderListBean extends BaseResponseBean {
	/**
	 * Starts empty, so a response without table0 gives an empty list rather than null.
	 */
	public List orders = new ArrayList();

	public static OrderListBean parseList(String result) {
		OrderListBean bean = null;
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONObject obj = new JSONObject(result);
				OrderListBean instance = new OrderListBean();
				// The return value is not needed, because fillFields changes and returns the same
				// instance.
				fillFields(instance,obj);
				JSONArray orderJson = obj.optJSONArray("table0");
				if (orderJson != null && orderJson.length() > 0) {
					for (int i = 0; i < orderJson.length(); i++) {
						JSONObject json = orderJson.optJSONObject(i);
						OrderListDetailBean order = new OrderListDetailBean();
						order.id = json.optInt("iId");
						order.type = json.optInt("iType");
						order.typeName = json.optString("sTypeName");
						order.typeSub = json.optInt("iTypeSub");
						order.typeSubName = json.optString("sTypeSubName");
						order.reqDes = json.optString("sReqDes");
						order.statusName = json.optString("sStatusName");
						order.reqUserName = json.optString("sReqUserName");
						order.requestTime = json.optLong("dtRequest");
						order.address = json.optString("sAddress");
						order.status = json.optInt("iStatus");
						order.urge = json.optInt("iUrge");
						order.count = json.optInt("iCount");

						instance.orders.add(order);
					}
				}
				bean = instance;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return bean;
	}

	/**
	 * Returns the live list, not a copy, so any change the caller makes shows up in the bean.
	 */
	public final List getOrders() {
		return orders;
	}

}
