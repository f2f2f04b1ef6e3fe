/*
 * Parses several dish and goods responses into a Dishes bean. Each static parser starts with a new
 * bean passed to BaseResponseBean.fillFields, then fills its own subset of fields. parseDishes,
 * parseRecommendations and parseGoodsList map table0 rows to DishesDetail, each with different
 * keys. parseGoodsCount reads only the goods count, and parseDishDetail reads one dish's top-level
 * fields plus image rows. Each returns null for empty input or malformed JSON.
 */
package com.talnoro.wuye.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * dishes is the row list. The single-dish fields below it are filled only by parseDishDetail,
 * while goodsCount is filled by parseGoodsList and parseGoodsCount.
 */
public final class Dishes extends BaseResponseBean {
	public List dishes;
	public int goodsCount;
	public int menuId;
	public String name;
	public String imagePath;
	public double price;
	public String mainIngredients;
	public String adjuvants;
	public String seasoning;
	public String cooking;
	public int sellStatus;

	public Dishes() {
		this.dishes = new ArrayList<DishesDetail>();
	}

	/**
	 * Menu rows carry id, meal type and label, name, image and date. Price and the counts stay 0.
	 */
	public static Dishes parseDishes(String input) {
		Dishes bean = null;
		if (!TextUtils.isEmpty(input)) {
			try {
				JSONObject json = new JSONObject(input);
				bean = new Dishes();
				BaseResponseBean.fillFields(bean, json);
				JSONArray jarray = json.optJSONArray("table0");
				if (null != jarray && jarray.length() > 0) {
					for (int i = 0; i < jarray.length(); i++) {
						JSONObject obj = jarray.optJSONObject(i);
						DishesDetail ddBean = new DishesDetail();
						ddBean.menuId = obj.optInt("iMenuId");
						ddBean.mealType = obj.optInt("iMeal");
						ddBean.meal = obj.optString("sMeal");
						ddBean.name = obj.optString("sName");
						ddBean.imagePath = obj.optString("sImgPath");
						ddBean.date = obj.optString("sDate");
						bean.dishes.add(ddBean);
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
	 * Recommendation rows carry wantId, level, praise and praiseCount. Price and date are not
	 * read, so price is 0 and date is null.
	 */
	public static Dishes parseRecommendations(String input) {
		Dishes bean = null;
		if (!TextUtils.isEmpty(input)) {
			try {
				JSONObject json = new JSONObject(input);
				bean = new Dishes();
				BaseResponseBean.fillFields(bean, json);
				JSONArray jarray = json.optJSONArray("table0");
				if (null != jarray && jarray.length() > 0) {
					for (int i = 0; i < jarray.length(); i++) {
						JSONObject obj = jarray.optJSONObject(i);
						DishesDetail ddBean = new DishesDetail();
						ddBean.menuId = obj.optInt("iMenuId");
						ddBean.wantId = obj.optInt("iWantId");
						ddBean.name = obj.optString("sName");
						ddBean.imagePath = obj.optString("sImgPath");
						ddBean.level = obj.optInt("iLevel");
						ddBean.praise = obj.optInt("iPraise");
						ddBean.praiseCount = obj.optInt("iPraiseNum");
						bean.dishes.add(ddBean);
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
	 * Example: {"iGoods":5,"table0":[{"iShelfId":1,"iCount":10,"iSold":3,"dPrice":8}]} gives
	 * goodsCount 5 and one entry with count 10, soldCount 3, cartCount 0 and price 8.0. A missing
	 * dPrice would read as NaN.
	 */
	public static Dishes parseGoodsList(String input) {
		Dishes bean = null;
		if (!TextUtils.isEmpty(input)) {
			try {
				JSONObject json = new JSONObject(input);
				bean = new Dishes();
				BaseResponseBean.fillFields(bean, json);
				bean.goodsCount = json.optInt("iGoods");
				JSONArray jarray = json.optJSONArray("table0");
				if (null != jarray && jarray.length() > 0) {
					for (int i = 0; i < jarray.length(); i++) {
						JSONObject obj = jarray.optJSONObject(i);
						DishesDetail ddBean = new DishesDetail();
						ddBean.shelfId = obj.optInt("iShelfId");
						ddBean.menuId = obj.optInt("iMenuId");
						ddBean.date = obj.optString("sDate");
						ddBean.name = obj.optString("sName");
						ddBean.imagePath = obj.optString("sImgPath");
						ddBean.count = obj.optInt("iCount");
						ddBean.soldCount = obj.optInt("iSold");
						ddBean.sellStatus = obj.optInt("iSell");
						ddBean.cartCount = obj.optInt("iCartCount");
						ddBean.price = obj.optDouble("dPrice");
						bean.dishes.add(ddBean);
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
	 * Lighter form of parseGoodsList that skips table0, so dishes stays empty even when rows are
	 * present.
	 */
	public static Dishes parseGoodsCount(String input) {
		Dishes bean = null;
		if (!TextUtils.isEmpty(input)) {
			try {
				JSONObject json = new JSONObject(input);
				bean = new Dishes();
				BaseResponseBean.fillFields(bean, json);
				bean.goodsCount = json.optInt("iGoods");
				return bean;
			} catch (JSONException e) {
				e.printStackTrace();
				bean = null;
			}
		}
		return bean;
	}

	/**
	 * Top-level keys describe the dish itself, and each table0 row adds only a name and an image.
	 * For example, two rows give two DishesDetail entries whose other fields stay 0 or false. A
	 * missing dPrice makes price NaN.
	 */
	public static Dishes parseDishDetail(String input) {
		Dishes bean = null;
		if (!TextUtils.isEmpty(input)) {
			try {
				JSONObject json = new JSONObject(input);
				bean = new Dishes();
				BaseResponseBean.fillFields(bean, json);
				bean.menuId = json.optInt("iMenuId");
				bean.sellStatus = json.optInt("iSell");
				bean.name = json.optString("sName");
				bean.mainIngredients = json.optString("sMain");
				bean.adjuvants = json.optString("sAdjuvant");
				bean.seasoning = json.optString("sSeasoning");
				bean.cooking = json.optString("sCooking");
				bean.imagePath = json.optString("sImgPath");
				bean.price = json.optDouble("dPrice");
				JSONArray jarray = json.optJSONArray("table0");
				if (null != jarray && jarray.length() > 0) {
					for (int i = 0; i < jarray.length(); i++) {
						JSONObject obj = jarray.optJSONObject(i);
						DishesDetail ddBean = new DishesDetail();
						ddBean.name = obj.optString("sName");
						ddBean.imagePath = obj.optString("sImgPath");
						bean.dishes.add(ddBean);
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
	 * Returns the live list, not a copy.
	 */
	public final List getDishes() {
		return dishes;
	}

	/**
	 * sellStatus is not printed.
	 */
	@Override
	public final String toString() {
		return "DishesBean [list=" + dishes + ", iGoods=" + goodsCount
				+ ", iMenuId=" + menuId + ", sName=" + name + ", sImgPath="
				+ imagePath + ", dPrice=" + price + ", sMain="
				+ mainIngredients + ", sAdjuvant=" + adjuvants
				+ ", sSeasoning=" + seasoning + ", sCooking=" + cooking + "]";
	}
}
