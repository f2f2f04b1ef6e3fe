/*
 * Returns the shared Parsers.RESULT config; one instance serves all three listed endpoints.
 */
package com.talnoro.wuye.model.params;

import com.talnoro.wuye.model.parser.ParserConfig;
import com.talnoro.wuye.model.parser.Parsers;

/**
 * Parser for p_api_orderUrge, p_api_orderEstimation, p_api_orderCancle.
 */
public final class CommonResultParams {
	public static ParserConfig create() {
		return Parsers.RESULT;
	}
}
