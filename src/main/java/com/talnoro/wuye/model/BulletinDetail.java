/*
 * Parses one bulletin's JSON in three steps: common fields through the inherited fillFields, then
 * its id, title, content and time, then one BulletinImage per table0 row carrying only an image
 * path. Any JSONException discards the object and returns null.
 */
package com.talnoro.wuye.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公告详情解析
 * */
public final class BulletinDetail extends BaseResponseBean {
	/**
	 * 公告ID
	 */
	public int noticeId;
	/**
	 * 内容
	 */
	public String content;
	/**
	 * 标题
	 */
	public String title;
	/**
	 * 时间
	 */
	public long insertTime;

	/**
	 * Raw list; parseDetail adds only BulletinImage instances.
	 */
	public List bulletins = new ArrayList();

	public static BulletinDetail parseDetail(String response) {
		BulletinDetail bulletin = null;
		if (!TextUtils.isEmpty(response)) {
			try {
				JSONObject json = new JSONObject(response);
				bulletin = new BulletinDetail();
				fillFields(bulletin, json);
				bulletin.noticeId = json.optInt("iNoticeId");
				bulletin.content = json.optString("sContent");
				bulletin.title = json.optString("sTitle");
				bulletin.insertTime = json.optLong("dtInsert");

				// optJSONArray returns null if table0 is absent or not an array, which leaves
				// bulletins empty.
				JSONArray bulletinArray = json.optJSONArray("table0");
				if (bulletinArray != null && bulletinArray.length() > 0) {
					JSONObject jsonBulletin;
					BulletinImage images;
					for (int i = 0; i < bulletinArray.length(); i++) {
						jsonBulletin = bulletinArray.optJSONObject(i);
						images = new BulletinImage();

						// Only imgPath is copied; the image's noticeId, title and other fields
						// keep Java defaults (0 or null).
						images.imgPath = jsonBulletin.optString("sImgPath");
						bulletin.bulletins.add(images);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				bulletin = null;
			}

		}
		return bulletin;
	}
}
