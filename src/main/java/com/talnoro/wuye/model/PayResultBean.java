/*
 * Parses a payment-result response into a two-level tree. The top-level payment fields go on the
 * bean, each table0 row becomes a SupplierOrder in orders, and each row of that order's
 * tableDetalis array becomes a Commodity in its goodsList. Envelope fields come from fillFields
 * first.
 */
package com.talnoro.wuye.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付结果信息
 * 
 */
public final class PayResultBean extends BaseResponseBean {
	/**
	 * Holds SupplierOrder objects in table0 order and starts empty.
	 */
	public List orders = new ArrayList();
	public String checkNo;
	public double priceSum;
	public int checkNoId,payMethod,paySuccess;
	public long payTime;

	public static PayResultBean parsePayResult(String result) {
		PayResultBean bean = null;
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONObject obj = new JSONObject(result);
				PayResultBean instance = new PayResultBean();
				bean = (PayResultBean) fillFields(instance,obj);
				// iPaySuc and iPayType are stored as the raw ints read, with 0 when a key is
				// missing; this code gives their values no further meaning.
				bean.paySuccess = obj.optInt("iPaySuc");
				bean.checkNo = obj.optString("sCheckNo");
				bean.priceSum = obj.optDouble("dPriceSum");
				bean.checkNoId=obj.optInt("iCheckNoId");
				bean.payTime = obj.optLong("dtPay");
				bean.payMethod=obj.optInt("iPayType");
				JSONArray array = obj.optJSONArray("table0");
				// The if has no braces, so the for statement alone is its body, and nothing runs
				// for a missing or empty table0.
				if (array != null && array.length() > 0)
					for (int i = 0; i < array.length(); i++) {
						JSONObject json = array.optJSONObject(i);
						SupplierOrder order = new SupplierOrder();
						order.placeName = json.optString("sPlaceName");
						order.supplierName = json.optString("sSupplierName");
						order.code = json.optString("sCode");
						order.priceSum = json.optDouble("dPriceSum");
						order.count = json.optInt("iCount");
						order.companyName = json.optString("sCompany");
						order.companyId = json.optInt("iCompany");
						order.codeId = json.optInt("iCodeId");
						order.delay = json.optString("sDelay");
						
						// Example: a table0 with two suppliers, each having three tableDetalis
						// rows, yields two SupplierOrder entries holding three Commodity items
						// each. A missing detail array leaves that order's goodsList untouched.
						JSONArray tableDetailsJson=  json.optJSONArray("tableDetalis");
						if(tableDetailsJson != null && tableDetailsJson.length() > 0)
							for (int j = 0; j < tableDetailsJson.length(); j++) {
								JSONObject detailJson= tableDetailsJson.optJSONObject(j);
								Commodity item=new Commodity();
								item.cartId = detailJson.optInt("iCartId");
								item.goodsStatus = detailJson.optInt("iShelfId");
								item.name = detailJson.optString("sName");
								item.goodsId = detailJson.optInt("iGoodsId");
								item.imagePath = detailJson.optString("sImgPath");
								item.price = detailJson.optDouble("dPrice");
								item.count = detailJson.optInt("iCount");
								item.type = detailJson.optInt("iType");
								item.typeName = detailJson.optString("sTypeName");
								item.priceSum = detailJson.optDouble("dPriceSum");
								item.sell = detailJson.optInt("iSell");
								item.overdueTime = detailJson.optLong("dtEnd");
								order.goodsList.add(item);
							}
						
						bean.orders.add(order);
					}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return bean;
	}

}
