/*
 * Turns a JSON object string into per-module order counts: parseCounts fills the package-private
 * fields and the getters expose them read-only.
 */
package com.talnoro.wuye.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class BadgeCounts extends BaseResponseBean {
	/**
	 * 订单类型在对应模块(报修,保洁,访客,水费)的数量
	 * */
	
	int count;// 业务分类订单总数
	int repair;// 报修订单数
	int clean;// 保洁订单数
	int visit;// 访客订单数
	int water;// 水费账单数

	/**
	 * 查询对应模块下的订单数量
	 * */
	public static BadgeCounts parseCounts(String response) {
		BadgeCounts badge = null;
		// A null or empty response skips parsing and returns null.
		if (!TextUtils.isEmpty(response)) {
			try {
				JSONObject json = new JSONObject(response);
				badge = new BadgeCounts();
				// getInt is strict: a missing or non-numeric key throws, so a response lacking
				// iWater yields null rather than a partly filled object.
				badge.clean = json.getInt("iClean");
				badge.count = json.getInt("iCount");
				badge.repair = json.getInt("iRepair");
				badge.visit = json.getInt("iVisit");
				badge.water = json.getInt("iWater");
			} catch (JSONException e) {
				e.printStackTrace();
				badge = null;
			}
		}

		return badge;
	}

	public final int getWater() {
		return water;
	}

	public final int getVisit() {
		return visit;
	}

	public final int getRepair() {
		return repair;
	}

	public final int getClean() {
		return clean;
	}

	public final int getCount() {
		return count;
	}
}
