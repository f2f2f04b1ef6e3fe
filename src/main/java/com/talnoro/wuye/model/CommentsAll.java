/*
 * Parses a comments response into a star-count summary and a list of Comment rows.
 * parseCommentsAll creates a fresh bean and passes it to BaseResponseBean.fillFields. It copies
 * the total and the per-star counts from iCountAll and iCount5 down to iCount1, then maps each
 * table0 row to a Comment in array order. Empty input or malformed JSON gives null.
 */
package com.talnoro.wuye.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CommentsAll extends BaseResponseBean {
	/**
	 * Every count is stored as sent, and countAll is not derived from the five star counts.
	 */
	public int countAll;
	public int fiveStarCount;
	public int fourStarCount;
	public int threeStarCount;
	public int twoStarCount;
	public int oneStarCount;
	public List comments;

	public CommentsAll() {
		this.comments = new ArrayList<Comment>();
	}

	/**
	 * Example: {"iCountAll":2,"iCount5":2,"table0":[{…},{…}]} gives countAll 2, fiveStarCount 2,
	 * the other star counts 0 and two comments.
	 */
	public static CommentsAll parseCommentsAll(String input) {
		CommentsAll bean = null;
		if (!TextUtils.isEmpty(input)) {
			try {
				JSONObject json = new JSONObject(input);
				bean = new CommentsAll();
				BaseResponseBean.fillFields(bean, json);
				bean.countAll = json.optInt("iCountAll");
				bean.fiveStarCount = json.optInt("iCount5");
				bean.fourStarCount = json.optInt("iCount4");
				bean.threeStarCount = json.optInt("iCount3");
				bean.twoStarCount = json.optInt("iCount2");
				bean.oneStarCount = json.optInt("iCount1");
				JSONArray jarray = json.optJSONArray("table0");
				if (null != jarray && jarray.length() > 0) {
					for (int i = 0; i < jarray.length(); i++) {
						JSONObject obj = jarray.optJSONObject(i);
						Comment cBean = new Comment();
						cBean.userNo = obj.optString("sUserNo");
						cBean.name = obj.optString("sName");
						cBean.mobile = obj.optString("sMobile");
						cBean.count = obj.optInt("iCount");
						cBean.priceSum = obj.optDouble("dPriceSum");
						cBean.estimationTime = obj.optLong("dtEstimation");
						cBean.estimation = obj.optString("sEstimation");
						cBean.estimationLevel = obj.optInt("iEstimation");
						bean.comments.add(cBean);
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
		return "CommentsAllBean [iCountAll=" + countAll + ", iCount5="
				+ fiveStarCount + ", iCount4=" + fourStarCount + ", iCount3="
				+ threeStarCount + ", iCount2=" + twoStarCount + ", iCount1="
				+ oneStarCount + ", list=" + comments + "]";
	}
}
