/*
 * Parses a list of visitor orders: fillFields, then one VisitorOrder per table0 object with eleven
 * fields copied, appended to orders in response order. Returns null on a null or empty string or
 * any JSONException.
 */
package com.talnoro.wuye.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 访客订单列表
 * 
 */
public final class OrderListResult extends BaseResponseBean {
	/**
	 * Raw list of VisitorOrder; getOrders returns the same reference, not a copy.
	 */
	public List orders = new ArrayList();

	public static OrderListResult parseList(String response) {
		OrderListResult list = null;
		if (!TextUtils.isEmpty(response)) {
			try {
				JSONObject json = new JSONObject(response);
				list = new OrderListResult();
				fillFields(list, json);

				JSONArray orderArray = json.optJSONArray("table0");
				if (orderArray != null && orderArray.length() > 0) {
					VisitorOrder order;
					JSONObject jsonOrder;
					for (int i = 0; i < orderArray.length(); i++) {
						jsonOrder = orderArray.optJSONObject(i);
						order = new VisitorOrder();
						// opt getters default absent keys to 0 or "": a row {"iId":7} yields id 7,
						// status 0, visitCar "" and visitTime 0.
						order.id = jsonOrder.optInt("iId");
						// statusName and status are read independently; the parser does not derive
						// one from the other.
						order.statusName = jsonOrder.optString("sStatusName");
						order.reqUserName = jsonOrder.optString("sReqUserName");
						order.reqMobile = jsonOrder.optString("sReqMobile");
						order.reqDes = jsonOrder.optString("sReqDes");
						order.status = jsonOrder.optInt("iStatus");
						order.visitName = jsonOrder.optString("sVisitName");
						order.visitMobile = jsonOrder.optString("sVisitMobile");
						order.visitCar = jsonOrder.optString("sVisitCar");
						order.openTime = jsonOrder.optLong("dtOpen");
						order.visitTime = jsonOrder.optLong("dtVisit");

						list.orders.add(order);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				list = null;
			}
		}
		return list;
	}

	public final List getOrders() {
		return orders;
	}

}
