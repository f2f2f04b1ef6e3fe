/*
 * Converts one reply's JSON text into an ApiResponse. Envelope fields are copied with opt getters,
 * which give 0 or "" when a key is missing. The result_data value is then handed, as text, to the
 * ParserConfig given at construction.
 */
package com.talnoro.wuye.model.parser;

import com.talnoro.wuye.model.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the reply envelope; data is the config's parse of the result_data payload.
 */
public final class JsonParser {
	private final ParserConfig config;

	public JsonParser(ParserConfig config) {
		this.config = config;
	}

	/**
	 * Returns null when the text is not a JSON object.
	 */
	public ApiResponse parse(String text) {
		ApiResponse response = null;
		try {
			JSONObject json = new JSONObject(text);
			response = new ApiResponse();
			response.sequenceId = json.optString("sequenceId");
			response.id = json.optString("id");
			response.code = json.optInt("flag");
			// resultCode always mirrors code; both come from the "flag" key.
			response.resultCode = response.code;
			response.time = json.optInt("time");
			response.resultCount = json.optInt("result_count");
			response.message = json.optString("msg");
			response.updateCount = json.optInt("update_count");
			response.effects = json.optInt("effects");
			response.useTime = json.optInt("use_time");
			// Any positive flag counts as success; 0, a negative value or a missing flag all fail.
			response.success = response.code > 0;
			Object payload = json.opt("result_data");
			// A missing key or JSON null leaves data null, so the config never sees the text
			// "null"; nested objects and arrays reach it as their JSON text.
			if (payload != null && payload != JSONObject.NULL) {
				response.data = config.parse(payload.toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Only the JSONObject constructor throws here, so text that is not an object, such as
			// "[1]", gives null and never a half-filled response.
			response = null;
		}
		return response;
	}
}
