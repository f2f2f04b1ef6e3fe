/*
 * Parses a check-code lookup response into a CheckScode bean: buyer mobile, a status flag, payment
 * and overdue times, totals and the item rows. parseCheckScode builds a new bean, passes it to
 * BaseResponseBean.fillFields, copies the top-level keys and turns each table0 row into a
 * Commodity. Null or empty input and malformed JSON return null.
 */
package com.talnoro.wuye.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response bean for a check-code lookup.
 */
public final class CheckScode extends BaseResponseBean {
	public String mobile;
	/**
	 * Read from the key flag, so a missing key gives 0.
	 */
	public int status;
	public long payTime;
	public long overdueTime;
	public double totalPrice;
	public int count;
	public List items;

	public CheckScode() {
		this.items = new ArrayList<Commodity>();
	}

	/**
	 * Example: the row {"dPrice":2.5,"iCount":4,"dPriceSum":10} gives price 2.5, count 4 and
	 * priceSum 10. The line total is taken as sent, not computed, and dtEnd is stored as the
	 * item's overdueTime.
	 */
	public static CheckScode parseCheckScode(String input) {
		CheckScode bean = null;
		if (!TextUtils.isEmpty(input)) {
			try {
				JSONObject json = new JSONObject(input);
				bean = new CheckScode();
				BaseResponseBean.fillFields(bean, json);
				bean.mobile = json.optString("sMobile");
				bean.status = json.optInt("flag");
				bean.payTime = json.optLong("dtPay");
				bean.overdueTime = json.optLong("dtOverdue");
				bean.totalPrice = json.optDouble("dPriceSum");
				bean.count = json.optInt("iCount");
				JSONArray jarray = json.optJSONArray("table0");
				if (null != jarray && jarray.length() > 0) {
					for (int i = 0; i < jarray.length(); i++) {
						JSONObject obj = jarray.optJSONObject(i);
						Commodity cdBean = new Commodity();
						cdBean.name = obj.optString("sName");
						cdBean.count = obj.optInt("iCount");
						cdBean.priceSum = obj.optDouble("dPriceSum");
						cdBean.price = obj.optDouble("dPrice");
						cdBean.overdueTime = obj.optLong("dtEnd");
						cdBean.imagePath = obj.optString("sImgPath");
						bean.items.add(cdBean);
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
		return "CheckScodeBean [sMobile=" + mobile + ", flag=" + status
				+ ", dtPay=" + payTime + ", dtOverdue=" + overdueTime
				+ ", dPriceSum=" + totalPrice + ", iCount=" + count
				+ ", lists=" + items + "]";
	}
}
