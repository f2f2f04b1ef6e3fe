package app.util;

import java.util.Map;

import org.json.JSONObject;

public final class ParamSigner {
	/**
	 * The request body: the map as JSON text; null when it cannot be written.
	 */
	public static String sign(Map value) {
		// A null map gives null. Otherwise the result is the entries as JSON object text.
		return value == null ? null : new JSONObject(value).toString();
	}
}
