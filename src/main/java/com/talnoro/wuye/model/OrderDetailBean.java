/*
 * Turns an order-detail JSON response into one bean. fillFields copies the envelope fields, the
 * order-level keys go onto the bean's fields, and each table0 row becomes a Commodity appended to
 * items. toString prints every field, including ones that parseDetail never sets.
 */
package com.talnoro.wuye.model;

import android.text.TextUtils;

import com.talnoro.wuye.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情
 * 
 */
public final class OrderDetailBean extends BaseResponseBean {
	/**
	 * Fields not read by parseDetail (address, startDate, endDate) keep their defaults
	 * and print as null or 0 in toString.
	 */
	public String checkNo, payType;
	public int checkNoId;
	public int companyId;
	public String code;
	public String delay;
	public double priceSum;
	public long payTime, usedTime, successTime, timeout;
	public String address, tel, company, placeName, startDate, endDate, time,supplierName;
	/**
	 * Holds Commodity objects, one per table0 row in array order; it starts empty, so a response
	 * without table0 leaves an empty list rather than null.
	 */
	public List items = new ArrayList();

	public static OrderDetailBean parseDetail(String result) {
		// The raw response is logged before the emptiness check, so even empty input is logged.
		Logger.logInfo("-------------->>parseDetail:" + result);
		OrderDetailBean bean = null;
		// Null or empty input, or text that is not a JSON object, yields null. After that, every
		// opt read falls back to 0, to NaN for doubles, or to an empty string when a key is
		// missing.
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONObject obj = new JSONObject(result);
				OrderDetailBean instance = new OrderDetailBean();
				// fillFields returns the instance it was given, so the cast back to
				// OrderDetailBean holds.
				bean = (OrderDetailBean) fillFields(instance,obj);
				bean.checkNo = obj.optString("sCheckNo");
				bean.checkNoId = obj.optInt("iCheckNoId");
				bean.payType = obj.optString("sPayType");
				bean.payTime = obj.optLong("dtPay");
				bean.timeout = obj.optLong("dtTimeout");
				bean.usedTime = obj.optLong("dtUsed");
				bean.priceSum = obj.optDouble("dPriceSum");
				bean.successTime = obj.optLong("dtSuccess");
				bean.placeName = obj.optString("sPlaceName");
				bean.code = obj.optString("sCode");
				bean.time = obj.optString("sTime");
				bean.tel = obj.optString("sTel");
				// 公司id
				bean.company = obj.optString("sCompany");
				bean.companyId = obj.optInt("iCompany");
				bean.supplierName=obj.optString("sSupplierName");
				bean.delay = obj.optString("sDelay");
				
				// Example: a table0 of [{"iGoodsId":5,"iCount":2}] adds one Commodity with goodsId
				// 5 and count 2, and its other fields take the opt defaults.
				JSONArray array = obj.optJSONArray("table0");
				if (array != null && array.length() > 0) {
					for (int i = 0; i < array.length(); i++) {
						JSONObject detailJson = array.optJSONObject(i);
						Commodity item = new Commodity();
						item.goodsId = detailJson.optInt("iGoodsId");
						item.name = detailJson.optString("sName");
						item.count = detailJson.optInt("iCount");
						item.imagePath = detailJson.optString("sImgPath");
						item.estimationTime = detailJson.optLong("dtEstimation");
						item.estimationCode = detailJson.optInt("iEstimation");
						item.estimationText = detailJson.optString("sEstimation");
						item.price = detailJson.optDouble("dPrice");
						item.goodsStatus = detailJson.optInt("iShelfId");
						item.type = detailJson.optInt("iType");
						item.createTime = detailJson.optLong("dtEnd");
						item.updateTime = detailJson.optLong("dtStart");

						bean.items.add(item);
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return bean;
	}

	@Override
	public final String toString() {
		return "OrderDetailBean [sCheckNo=" + checkNo + ", sCode=" + code + ", iCheckNoId=" + checkNoId
				+ ", sPayType=" + payType + ", dtPay=" + payTime + ", dtUsed=" + usedTime + ", sAddress="
				+ address + ", dPriceSum=" + priceSum + ", dtSuccess=" + successTime + ", sTel=" + tel
				+ ", sStart=" + startDate + ", sEnd=" + endDate + ", sTime=" + time + ", dtTimeout=" + timeout
				+ ", sPlaceName=" + placeName + ", sCompany=" + company + ", iCompany=" + companyId
				+", sSupplierName=" + supplierName+", sDelay=" + delay + ", lists=" + items + "]";
	}

}
