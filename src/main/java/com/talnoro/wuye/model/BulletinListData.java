/*
 * Parses a bulletin list response: fillFields handles the shared fields, then each table0 object
 * becomes a BulletinImage with all six fields copied. Invalid JSON yields null, and so does a null
 * or empty string.
 */
package com.talnoro.wuye.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模块(公告列表)
 * */
public final class BulletinListData extends BaseResponseBean {
	/**
	 * Holds BulletinImage items in response order; stays empty when table0 is missing or empty.
	 */
	public List bulletins = new ArrayList();

	public static BulletinListData parseList(String response) {
		BulletinListData bulletinListData = null;
		if (!TextUtils.isEmpty(response)) {
			try {
				JSONObject json = new JSONObject(response);
				bulletinListData = new BulletinListData();
				fillFields(bulletinListData, json);

				JSONArray bulletinArray = json.optJSONArray("table0");
				if (bulletinArray != null && bulletinArray.length() > 0) {
					BulletinImage bulletin;
					JSONObject jsonBulletin;
					for (int i = 0; i < bulletinArray.length(); i++) {
						jsonBulletin = bulletinArray.optJSONObject(i);
						bulletin = new BulletinImage();
						// opt getters never throw on absent keys: a row {"iNoticeId":5} gives
						// noticeId 5, content "", insertTime 0 and view 0.
						bulletin.noticeId = jsonBulletin.optInt("iNoticeId");
						bulletin.content = jsonBulletin.optString("sContent");
						bulletin.title = jsonBulletin.optString("sTitle");
						bulletin.imgPath = jsonBulletin.optString("sImgPath");
						bulletin.insertTime = jsonBulletin.optLong("dtInsert");
						bulletin.view = jsonBulletin.optInt("iView");
						bulletinListData.bulletins.add(bulletin);
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
				bulletinListData = null;
			}
		}
		return bulletinListData;
	}
}
