/*
 * Parses a category list: fillFields first, then one BusinessCategoryBean per table0 object,
 * appended to categories in response order. Returns null for a null or empty string or any
 * JSONException.
 */
package com.talnoro.wuye.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业务中心;
 */
public final class BusinessData extends BaseResponseBean {
	/**
	 * Raw list of BusinessCategoryBean; getCategories returns this same reference rather than a
	 * copy.
	 */
	public List categories = new ArrayList();

	public static BusinessData parseList(String response) {
		BusinessData data = null;
		if (!TextUtils.isEmpty(response)) {
			try {
				JSONObject json = new JSONObject(response);
				data = new BusinessData();
				fillFields(data, json);

				// An absent, non-array or empty table0 leaves categories empty but still returns
				// the object, so callers must check its size, not just null.
				JSONArray categoryArray = json.optJSONArray("table0");
				if (categoryArray != null && categoryArray.length() > 0) {
					BusinessCategoryBean categoryBean;
					JSONObject jsonCategory;
					for (int i = 0; i < categoryArray.length(); i++) {
						jsonCategory = categoryArray.optJSONObject(i);
						categoryBean = new BusinessCategoryBean();
						categoryBean.id = jsonCategory.optInt("iId");
						categoryBean.phone = jsonCategory.optString("sPhone");
						categoryBean.name = jsonCategory.optString("sName");
						categoryBean.imgPath = jsonCategory
								.optString("sImgPath");
						categoryBean.url = jsonCategory.optString("sUrl");

						data.categories.add(categoryBean);
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
				data = null;
			}

		}

		return data;
	}

	public final List getCategories() {
		return categories;
	}

}
