/*
 * Parses one order's detail in three steps: fillFields, then the root keys into typed fields, then
 * each table0 object into an OrderDetailPicBean in picList. Returns null for a null or empty
 * response or any JSONException, so a non-null result always has picList allocated.
 */
package com.talnoro.wuye.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户订单详情
 */
public final class CurrentOrder extends BaseResponseBean {
	public int reqUserId;
	public String reqUserName;
	public String reqMobile;
	public int typeSubId;
	public int count;
	public String typeSubName;
	public String address;
	public int orderId;
	public int status;
	public int urgeCount;
	public long requestTime;
	public int type;
	public String typeName;
	/**
	 * Three estimation fields come from separate keys: dtEstimation as a long time, iEstimation as
	 * an int and sEstimation as text.
	 */
	public long estimationTime;
	public int estimation;
	public String estimationText;
	public String reqDesc;
	public String empNames;

	/**
	 * Raw list of OrderDetailPicBean in table0 order; getPicList returns this same reference.
	 */
	public List picList = new ArrayList();

	public static CurrentOrder parse(String response) {
		CurrentOrder order = null;
		if (!TextUtils.isEmpty(response)) {
			try {
				JSONObject json = new JSONObject(response);
				order = new CurrentOrder();
				fillFields(order, json);

				// Every read here uses an opt getter: a missing key leaves 0 for numbers and ""
				// for strings, so a response without iStatus yields status 0, not an error.
				order.reqUserId = json.optInt("iReqUser");
				order.reqUserName = json.optString("sReqUserName");
				order.reqMobile = json.optString("sReqMobile");
				order.typeSubId = json.optInt("iTypeSub");
				order.requestTime = json.optLong("dtRequest");
				order.reqDesc = json.optString("sReqDes");
				order.address = json.optString("sAddress");
				order.type = json.optInt("iType");
				order.estimationTime = json.optLong("dtEstimation");
				order.estimation = json.optInt("iEstimation");
				order.estimationText = json.optString("sEstimation");
				order.count = json.optInt("iCount");
				order.orderId = json.optInt("iOrderId");
				order.status = json.optInt("iStatus");
				order.urgeCount = json.optInt("iUrge");
				order.typeSubName = json.optString("sTypeSubName");
				order.typeName = json.optString("sTypeName");
				order.empNames = json.optString("sEmpNames");

				// A missing or empty table0 just leaves picList empty; the order is still
				// returned.
				JSONArray picArray = json.optJSONArray("table0");
				if (picArray != null && picArray.length() > 0) {
					JSONObject jsonPic;
					OrderDetailPicBean bean;
					for (int p = 0; p < picArray.length(); p++) {
						jsonPic = picArray.optJSONObject(p);
						bean = new OrderDetailPicBean();
						bean.imgId = jsonPic.optInt("iImgId");
						// Each picture carries its own orderId from the row, which is not checked
						// against the parent's orderId.
						bean.orderId = jsonPic.optInt("iOrderId");
						bean.insertTime = jsonPic.optLong("dtInsert");
						bean.imgPath = jsonPic.optString("sImgPath");
						order.picList.add(bean);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				order = null;
			}
		}

		return order;
	}

	public final List getPicList() {
		return picList;
	}

	@Override
	public String toString() {
		// Prints every field plus picList, whose ArrayList toString calls each picture's toString.
		return "UserOrderDetailBean [iReqUser=" + reqUserId
				+ ", sReqUserName=" + reqUserName + ", sReqMobile=" + reqMobile
				+ ", iTypeSub=" + typeSubId + ", iCount=" + count
				+ ", sTypeSubName=" + typeSubName + ", sAddress=" + address
				+ ", iOrderId=" + orderId + ", iStatus=" + status + ", iUrge="
				+ urgeCount + ", dtRequest=" + requestTime + ", iType=" + type
				+ ", sTypeName=" + typeName + ", dtEstimation="
				+ estimationTime + ", iEstimation=" + estimation
				+ ", sEstimation=" + estimationText + ", sReqDes=" + reqDesc
				+ ", sEmpNames=" + empNames + ", picList=" + picList + "]";
	}
}
