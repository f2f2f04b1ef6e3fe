/*
 * Parses a payment-success response: envelope fields via fillFields, then the check number,
 * amount, timestamps and pay type fields. timeout, shopUsed, canteenUsed, shopCode and canteenCode
 * are not read here and keep their defaults, though toString prints them.
 */
package com.talnoro.wuye.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaySuccessBean extends BaseResponseBean {
	public int checkNoId;
	public double priceSum;
	public long successTime, timeout, payTime;
	public int shopUsed, canteenUsed;
	public int paySuccess;
	public String shopCode, canteenCode;
	/** 支付方式 */
	public int payMethod;
	public String checkNo, payTypeName;

	public static PaySuccessBean parsePaySuccess(String result) {
		PaySuccessBean bean = null;

		// Null or empty input, or text that is not a JSON object, returns null.
		if (!TextUtils.isEmpty(result)) {
			try {
				final JSONObject obj = new JSONObject(result);
				PaySuccessBean instance = new PaySuccessBean();
				bean = (PaySuccessBean) fillFields(instance,obj);
				
				bean.checkNoId = obj.optInt("iCheckNoId");
				bean.priceSum = obj.optDouble("dPriceSum");
				bean.successTime = obj.optLong("dtSuccess");
				// Both timestamps are read with optLong, so a missing key gives 0 rather than an
				// error.
				bean.payTime = obj.optLong("dtPay");
				bean.checkNo = obj.optString("sCheckNo");
				bean.payTypeName = obj.optString("sPayType");
				bean.payMethod = obj.optInt("iPayType");
				bean.paySuccess = obj.optInt("iPaySuc");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return bean;
	}

	@Override
	public final String toString() {
		return "PaySuccessActivity [dPriceSum=" + priceSum + ", dtTimeout=" + timeout + ", sCheckNo="
				+ checkNo + ", iCheckNoId=" + checkNoId+ ", iPaySuc=" + paySuccess 
				+ ", sCanteenCode=" + canteenCode  +", sShopCode="+ shopCode 
				+", iPayType=" + payMethod+ ", sPayType=" + payTypeName + ", dtPay=" + payTime+", dtSuccess=" + successTime
				+", iCanteenUsed="+canteenUsed+", iShopUsed="+shopUsed
				+ "]";
	}
}
