/*
 * Turns the JSON text of business-statistics responses into BusinessStatistics beans. Each static
 * parser builds a fresh bean and passes it with the parsed object to BaseResponseBean.fillFields.
 * It then copies the keys its response shape carries, turning "table0" rows, and for
 * parseCategories also "table1" rows, into one of the three lists. Null or empty input and
 * malformed JSON both yield null, so callers must check the result. No state is shared between
 * calls.
 */
package com.talnoro.wuye.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BusinessStatistics extends BaseResponseBean {
	public double wechatAmount;
	public double alipayAmount;
	public double averagePrice;
	public int count;
	public double priceSum;
	public long beginTime;
	public long endTime;
	/**
	 * categories is filled only by parseCategories from table0, and orders only by parseOrders.
	 * items is filled by parseDetail, parseItems and parseCategories from table1.
	 */
	public List categories;
	public List items;
	public List orders;

	/**
	 * All three lists start empty, so parsers can add rows directly and callers get an empty list
	 * rather than null when no rows arrive.
	 */
	public BusinessStatistics() {
		this.categories = new ArrayList<Commodity>();
		this.items = new ArrayList<Commodity>();
		this.orders = new ArrayList<OrderDetail>();
	}

	/**
	 * Example: {"iCount":3,"table0":[{"iMenuId":7,"iCount":2,"dPriceSum":10.5}]} gives count 3 and
	 * one item with menuId 7, count 2 and priceSum 10.5. averagePrice and the two payment amounts
	 * are NaN, because optDouble returns NaN for absent keys, and beginTime and endTime are 0.
	 */
	public static BusinessStatistics parseDetail(String input) {
		BusinessStatistics bean = null;
		if (!TextUtils.isEmpty(input)) {
			try {
				JSONObject json = new JSONObject(input);
				bean = new BusinessStatistics();
				BaseResponseBean.fillFields(bean, json);
				bean.wechatAmount = json.optDouble("dWX");
				bean.alipayAmount = json.optDouble("dZFB");
				bean.averagePrice = json.optDouble("dPriceAverge");
				bean.count = json.optInt("iCount");
				bean.priceSum = json.optDouble("dPriceSum");
				bean.beginTime = json.optLong("sBegin");
				bean.endTime = json.optLong("sEnd");
				JSONArray jarray = json.optJSONArray("table0");
				// A missing or non-array table0 makes optJSONArray return null, so the list stays
				// empty instead of failing.
				if (null != jarray && jarray.length() > 0) {
					for (int i = 0; i < jarray.length(); i++) {
						JSONObject obj = jarray.optJSONObject(i);
						Commodity cdBean = new Commodity();
						cdBean.menuId = obj.optInt("iMenuId");
						cdBean.name = obj.optString("sName");
						cdBean.count = obj.optInt("iCount");
						cdBean.priceSum = obj.optDouble("dPriceSum");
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

	/**
	 * Only the base fields and the orders list are filled. The totals keep their Java defaults of
	 * 0, and each order's own table0 array becomes Commodity entries in that order's itemList.
	 */
	public static BusinessStatistics parseOrders(String input) {
		BusinessStatistics bean = null;
		if (!TextUtils.isEmpty(input)) {
			try {
				JSONObject json = new JSONObject(input);
				bean = new BusinessStatistics();
				BaseResponseBean.fillFields(bean, json);
				JSONArray jarray = json.optJSONArray("table0");
				if (null != jarray && jarray.length() > 0) {
					for (int i = 0; i < jarray.length(); i++) {
						JSONObject obj = jarray.optJSONObject(i);
						OrderDetail odBean = new OrderDetail();
						odBean.spend = obj.optInt("iSpend");
						odBean.checkNo = obj.optString("sCheckNo");
						odBean.spendTime = obj.optLong("dtSpend");
						odBean.mobile = obj.optString("sMobile");
						odBean.userNo = obj.optString("sUserNo");
						odBean.payTime = obj.optLong("dtPay");
						JSONArray jaChila = obj.optJSONArray("table0");
						if (null != jaChila && jaChila.length() > 0) {
							for (int j = 0; j < jaChila.length(); j++) {
								JSONObject objChi = jaChila.optJSONObject(j);
								Commodity cdBean = new Commodity();
								cdBean.menuId = objChi.optInt("iMenuId");
								cdBean.name = objChi.optString("sName");
								cdBean.count = objChi.optInt("iCount");
								cdBean.priceSum = objChi.optDouble("dPriceSum");
								odBean.itemList.add(cdBean);
							}
						}
						bean.orders.add(odBean);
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
	 * Uses the same row mapping as parseDetail's loop but reads no top-level totals, so the
	 * summary fields stay 0.
	 */
	public static BusinessStatistics parseItems(String input) {
		BusinessStatistics bean = null;
		if (!TextUtils.isEmpty(input)) {
			try {
				JSONObject json = new JSONObject(input);
				bean = new BusinessStatistics();
				BaseResponseBean.fillFields(bean, json);
				JSONArray jarray = json.optJSONArray("table0");
				if (null != jarray && jarray.length() > 0) {
					for (int i = 0; i < jarray.length(); i++) {
						JSONObject obj = jarray.optJSONObject(i);
						Commodity cdBean = new Commodity();
						cdBean.menuId = obj.optInt("iMenuId");
						cdBean.name = obj.optString("sName");
						cdBean.count = obj.optInt("iCount");
						cdBean.priceSum = obj.optDouble("dPriceSum");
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

	/**
	 * Rows in table0 become categories without a menuId, which stays 0, and rows in table1 become
	 * items with menuId. For example, two table0 rows and no table1 give two categories and an
	 * empty items list.
	 */
	public static BusinessStatistics parseCategories(String input) {
		BusinessStatistics bean = null;
		if (!TextUtils.isEmpty(input)) {
			try {
				JSONObject json = new JSONObject(input);
				bean = new BusinessStatistics();
				BaseResponseBean.fillFields(bean, json);
				bean.count = json.optInt("iCount");
				bean.priceSum = json.optDouble("dPriceSum");
				JSONArray jaCate = json.optJSONArray("table0");
				if (null != jaCate && jaCate.length() > 0) {
					for (int i = 0; i < jaCate.length(); i++) {
						JSONObject obj = jaCate.optJSONObject(i);
						Commodity cdBean = new Commodity();
						cdBean.name = obj.optString("sName");
						cdBean.count = obj.optInt("iCount");
						cdBean.priceSum = obj.optDouble("dPriceSum");
						bean.categories.add(cdBean);
					}
				}
				JSONArray jaVeg = json.optJSONArray("table1");
				if (null != jaVeg && jaVeg.length() > 0) {
					for (int i = 0; i < jaVeg.length(); i++) {
						JSONObject obj = jaVeg.optJSONObject(i);
						Commodity cdBean = new Commodity();
						cdBean.menuId = obj.optInt("iMenuId");
						cdBean.name = obj.optString("sName");
						cdBean.count = obj.optInt("iCount");
						cdBean.priceSum = obj.optDouble("dPriceSum");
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

	/**
	 * Labels use the JSON key names, and orders is printed under listVeg.
	 */
	@Override
	public final String toString() {
		return "BusinessStatisticsBean [dWX=" + wechatAmount + ", dZFB="
				+ alipayAmount + ", dPriceAverge=" + averagePrice + ", iCount="
				+ count + ", dPriceSum=" + priceSum + ", sBegin=" + beginTime
				+ ", sEnd=" + endTime + ", listClissify=" + categories
				+ ", list=" + items + ", listVeg=" + orders + "]";
	}
}
