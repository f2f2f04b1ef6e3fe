/*
 * Cart data parsed from JSON in two shapes. parseWithSuppliers nests goods under each
 * SupplierOrder read from table0 and its tableDetalis array; parseWithGoods reads cart totals from
 * the root and a flat table0 of Commodity items. Both call fillFields first and return null for a
 * null or empty string. On any JSONException they also return null instead of a partial object.
 */
package com.talnoro.wuye.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * supplierList is filled by parseWithSuppliers and the OrderList parsers, goodsList only by
 * parseWithGoods.
 * vegetableList and shopList are not filled in this class.
 */
public final class CartData extends BaseResponseBean {
	/**
	 * Set only by parseWithGoods, from dPriceSum; optDouble gives NaN, not 0, when the key is
	 * absent.
	 */
	public double dPriceSum;
	public long dtTimeout;
	public long dtInsert;
	public long payTime;
	public int iGoods;
	public int iCount;
	public String sCode;
	public String sCheckNo;
	public int iCheckNoId;
	public int iOverdue;
	public int iCommented;
	public long dtOverdue;
	public long dtSuccess;
	public int iType;
	public List vegetableList = new ArrayList();
	public List shopList = new ArrayList();
	public List goodsList = new ArrayList();
	public List supplierList = new ArrayList();
	/**
	 * Neither parser touches isExpend, so it stays false after parsing.
	 */
	public boolean isExpend = false;

	/**
	 * 以供应商为单位
	 * */
	public static CartData parseWithSuppliers(String response) {
		CartData cartData = null;
		if (!TextUtils.isEmpty(response)) {
			try {
				JSONObject json = new JSONObject(response);
				cartData = new CartData();
				fillFields(cartData, json);

				// Each table0 object is one supplier whose goods sit in its nested tableDetalis
				// array; a supplier without that array is still added, with an empty goodsList.
				JSONArray supplierArray = json.optJSONArray("table0");
				if (supplierArray != null && supplierArray.length() > 0) {
					SupplierOrder supplier;
					JSONObject jsonSupplier;
					JSONArray goodsArray;
					JSONObject jsonGoods;
					for (int i = 0; i < supplierArray.length(); i++) {
						jsonSupplier = supplierArray.optJSONObject(i);
						supplier = new SupplierOrder();

						// Supplier totals come from the row itself, not summed from its goods; a
						// missing dPriceSum becomes NaN.
						supplier.priceSum = jsonSupplier.optDouble("dPriceSum");
						supplier.count = jsonSupplier.optInt("iCount");
						supplier.supplierName = jsonSupplier
								.optString("sSupplierName");
						supplier.supplierId = jsonSupplier.optInt("iSupplierId");
						supplier.placeId = jsonSupplier.optInt("iPlace");
						supplier.placeName = jsonSupplier.optString("sPlaceName");
						supplier.companyId = jsonSupplier.optInt("iCompany");
						supplier.companyName= jsonSupplier.optString("sCompany");
						
						goodsArray = jsonSupplier.optJSONArray("tableDetalis");
						if (goodsArray != null && goodsArray.length() > 0) {
							Commodity good;
							for (int j = 0; j < goodsArray.length(); j++) {
								jsonGoods = goodsArray.optJSONObject(j);
								good = new Commodity();
								
								good.cartId = jsonGoods.optInt("iCartId");
								// The iShelfId value is stored in goodsStatus, and overdueTime
								// here comes from dtEnd, whereas parseWithGoods reads it from
								// dtOverdue.
								good.goodsStatus = jsonGoods.optInt("iShelfId");
								good.goodsId = jsonGoods.optInt("iGoodsId");
								good.name = jsonGoods.optString("sName");
								good.imagePath = jsonGoods.optString("sImgPath");
								good.price = jsonGoods.optDouble("dPrice");
								good.count = jsonGoods.optInt("iCount");
								good.type = jsonGoods.optInt("iType");
								good.typeName = jsonGoods.optString("sTypeName");
								good.priceSum = jsonGoods.optDouble("dPriceSum");
								good.sell = jsonGoods.optInt("iSell");
								good.overdueTime = jsonGoods.optLong("dtEnd");

								supplier.goodsList.add(good);
							}
						}

						// Suppliers are appended in table0 order, each after all of its goods.
						cartData.supplierList.add(supplier);
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
				cartData = null;
			}
		}

		return cartData;
	}

	/**
	 * 以商品分类;
	 */
	public static CartData parseWithGoods(String response) {
		CartData cartData = null;
		if (!TextUtils.isEmpty(response)) {
			try {
				JSONObject json = new JSONObject(response);
				cartData = new CartData();
				fillFields(cartData, json);
				// Root-level totals; dtInsert, payTime, iCount, sCode and the other cart fields
				// stay at 0 or null in this shape.
				cartData.dPriceSum = json.optDouble("dPriceSum");
				cartData.dtTimeout = json.optLong("dtTimeout");
				cartData.iGoods = json.optInt("iGoods");
				cartData.sCheckNo = json.optString("sCheckNo");
				cartData.iCheckNoId = json.optInt("iCheckNoId");
				
				// Flat list: each row is one Commodity with a smaller field set, which includes
				// the row's own flag and msg.
				JSONArray goodsArray = json.optJSONArray("table0");
				if (goodsArray != null && goodsArray.length() > 0) {
					Commodity good;
					JSONObject jsonGoods;
					for (int i = 0; i < goodsArray.length(); i++) {
						jsonGoods = goodsArray.optJSONObject(i);
						good = new Commodity();
						good.cartId = jsonGoods.optInt("iCartId");
						good.name = jsonGoods.optString("sName");
						good.count = jsonGoods.optInt("iCount");
						good.priceSum = jsonGoods.optDouble("dPriceSum");
						good.overdueTime = jsonGoods.optLong("dtOverdue");
						good.sell = jsonGoods.optInt("iSell");
						// Per-item status: flag maps to state and msg to message; they default to
						// 0 and "" when absent.
						good.state = jsonGoods.optInt("flag");
						good.message = jsonGoods.optString("msg");
						cartData.goodsList.add(good);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				cartData = null;
			}
		}
		return cartData;
	}

	@Override
	public String toString() {
		// supplierList, dtInsert and payTime are left out of this string, and goodsList is printed
		// under the label lists.
		return "ShoppingCarBean [vegetableList=" + vegetableList
				+ ", shopList=" + shopList + ", lists=" + goodsList
				+ ", dPriceSum=" + dPriceSum + ", dtTimeout=" + dtTimeout
				+ ", iGoods=" + iGoods + ", iCount=" + iCount + ", sCheckNo="
				+ sCheckNo + ", iCheckNoId=" + iCheckNoId + ", iType=" + iType
				+ ", dtOverdue=" + dtOverdue + ", iOverdue=" + iOverdue
				+ ", dtSuccess=" + dtSuccess + ", sCode=" + sCode
				+ ", iCommented=" + iCommented + ", isExpend=" + isExpend + "]";
	}

}
