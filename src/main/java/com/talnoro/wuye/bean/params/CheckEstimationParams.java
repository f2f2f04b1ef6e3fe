/*
 * Hands out the shared Parsers.RESULT config, which reads flag-and-message replies, on every call.
 */
package com.talnoro.wuye.bean.params;

import com.talnoro.wuye.model.parser.ParserConfig;
import com.talnoro.wuye.model.parser.Parsers;

/**
 * Parser for p_api_cartCheckEstimation.
 */
public final class CheckEstimationParams {
	public static ParserConfig create() {
		return Parsers.RESULT;
	}
}
