/*
 * Parses version information from a flat JSON object: fillFields, then the url, size, version code
 * and name, message and insert time. Returns null for a null or empty string or malformed JSON.
 */
package com.talnoro.wuye.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class VersionInfo extends BaseResponseBean {
	public String url;
	/**
	 * sSize is read with optString, so size stays text and is "" when absent.
	 */
	public String size;
	public int versionCode;
	public String versionName;
	public String msg;
	public long insertTime;

	public static VersionInfo parseVersion(String response) {
		VersionInfo v = null;
		if (!TextUtils.isEmpty(response)) {
			try {
				JSONObject json = new JSONObject(response);
				v = new VersionInfo();
				fillFields(v, json);
				v.url = json.optString("sUrl");
				v.size = json.optString("sSize");
				// A missing iVersionCode gives versionCode 0 rather than an error.
				v.versionCode = json.optInt("iVersionCode");
				v.versionName = json.optString("sVersionName");
				v.msg = json.optString("sMsg");
				v.insertTime = json.optLong("dtInsert");
			} catch (JSONException e) {
				e.printStackTrace();
				v = null;
			}
		}
		return v;
	}

	@Override
	public String toString() {
		return "VersionBean [sUrl=" + url + ", sSize=" + size
				+ ", iVersionCode=" + versionCode + ", sVersionName="
				+ versionName + ", sMsg=" + msg + ", dtInsert=" + insertTime
				+ "]";
	}

}
