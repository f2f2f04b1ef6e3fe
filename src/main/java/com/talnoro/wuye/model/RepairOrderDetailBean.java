/*
 * Offers three parsers for an order-detail response that differ only in which keys they read.
 * parseCount reads count but no pictures, parseBasic adds the table0 pictures, and parseFull adds
 * typeSub, typeSubName and the pictures. Each first copies the envelope fields with fillFields and
 * returns null for null, empty or non-object input.
 */
package com.talnoro.wuye.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详细信息
 * 
 */
public final class RepairOrderDetailBean extends BaseResponseBean {
	public int orderId, status, count, type, typeSub,reqUserId;
	public long requestTime;
	public String reqDes, typeSubName,reqMobile, address, reqUserName;
	/**
	 * Holds OrderDetailPicBean objects, one per table0 row in array order; parseCount never fills
	 * it, so there it stays empty.
	 */
	public List pictures = new ArrayList();

	/**
	 * Alone sets count from iCount, which the other two parsers leave at 0; typeSub, typeSubName
	 * and pictures keep their defaults here.
	 */
	public static RepairOrderDetailBean parseCount(String result) {
		RepairOrderDetailBean bean = null;
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONObject obj = new JSONObject(result);
				RepairOrderDetailBean instance = new RepairOrderDetailBean();
				bean = (RepairOrderDetailBean) fillFields(instance, obj);
				bean.orderId = obj.optInt("iOrderId");
				bean.reqDes = obj.optString("sReqDes");
				bean.status = obj.optInt("iStatus");
				bean.requestTime = obj.optLong("dtRequest");
				bean.reqMobile = obj.optString("sReqMobile");
				bean.address = obj.optString("sAddress");
				bean.type = obj.optInt("iType");
				bean.count=obj.optInt("iCount");
				bean.reqUserName = obj.optString("sReqUserName");
				bean.reqUserId=obj.optInt("iReqUser");
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return bean;
	}

	/**
	 * Reads no count, typeSub or typeSubName, so those keep 0 or null, but like parseFull it fills
	 * pictures.
	 */
	public static RepairOrderDetailBean parseBasic(String result) {
		RepairOrderDetailBean bean = null;
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONObject val = new JSONObject(result);
				RepairOrderDetailBean instance = new RepairOrderDetailBean();
				bean = (RepairOrderDetailBean) fillFields(instance, val);
				bean.orderId = val.optInt("iOrderId");
				bean.status = val.optInt("iStatus");
				bean.reqUserId=val.optInt("iReqUser");
				bean.reqUserName = val.optString("sReqUserName");
				bean.reqMobile = val.optString("sReqMobile");
				bean.requestTime = val.optLong("dtRequest");
				bean.reqDes = val.optString("sReqDes");
				bean.address = val.optString("sAddress");
				bean.type = val.optInt("iType");

				// Example: a table0 of two image rows yields pictures of size two, each entry
				// holding that row's image id, order id, insert time and path. A missing or empty
				// array leaves the list empty.
				JSONArray pic = val.optJSONArray("table0");
				if (null != pic && pic.length() > 0) {
					for (int i = 0; i < pic.length(); ++i) {
						JSONObject obj = pic.optJSONObject(i);
						OrderDetailPicBean picBean = new OrderDetailPicBean();
						picBean.imgId = obj.optInt("iImgId");
						picBean.orderId = obj.optInt("iOrderId");
						picBean.insertTime = obj.optLong("dtInsert");
						picBean.imgPath = obj.optString("sImgPath");

						bean.pictures.add(picBean);
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return bean;
	}

	/**
	 * Reads the widest set of keys of the three parsers, but still not iCount, so count stays 0.
	 */
	public static RepairOrderDetailBean parseFull(String result) {
		RepairOrderDetailBean bean = null;
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONObject val = new JSONObject(result);
				RepairOrderDetailBean instance = new RepairOrderDetailBean();
				bean = (RepairOrderDetailBean) fillFields(instance, val);
				bean.orderId = val.optInt("iOrderId");
				bean.reqDes = val.optString("sReqDes");
				bean.status = val.optInt("iStatus");
				bean.requestTime = val.optLong("dtRequest");
				bean.reqMobile = val.optString("sReqMobile");
				bean.address = val.optString("sAddress");
				bean.type = val.optInt("iType");
				bean.typeSub=val.optInt("iTypeSub");
				bean.typeSubName = val.optString("iTypeSubName");
				bean.reqUserName = val.optString("sReqUserName");
				bean.reqUserId=val.optInt("iReqUser");

				// Same picture loop as parseBasic, so a change to the picture keys must be made in
				// both.
				JSONArray pic = val.optJSONArray("table0");
				if (null != pic && pic.length() > 0) {
					for (int i = 0; i < pic.length(); ++i) {
						JSONObject obj = pic.optJSONObject(i);
						OrderDetailPicBean picBean = new OrderDetailPicBean();
						picBean.imgId = obj.optInt("iImgId");
						picBean.orderId = obj.optInt("iOrderId");
						picBean.insertTime = obj.optLong("dtInsert");
						picBean.imgPath = obj.optString("sImgPath");

						bean.pictures.add(picBean);
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return bean;
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public final List getPictures() {
		return pictures;
	}

	public final String getTypeSubName() {
		return typeSubName;
	}

	public final int getOrderId() {
		return orderId;
	}

	public final String getReqDes() {
		return reqDes;
	}

	public final long getRequestTime() {
		return requestTime;
	}

	public final String getAddress() {
		return address;
	}

	/**
	 * Lists only the id, description, status, request time, mobile, address and type.
	 */
	@Override
	public final String toString() {
		return "OrderDetailBean [iOrderId=" + orderId + ", sReqDes=" + reqDes
				+ ", iStatus=" + status + ", dtRequest=" + requestTime
				+ ", sReqMobile=" + reqMobile + ", sAddress=" + address
				+ ", iType=" + type + "]";
	}
}
