/*
 * Returns the shared Parsers.RESULT config, which reads flag-and-message replies.
 */
package com.talnoro.wuye.model.api;

import com.talnoro.wuye.model.parser.ParserConfig;
import com.talnoro.wuye.model.parser.Parsers;

/**
 * Parser for p_api_orderCancle.
 */
public final class OrderCancelResponseType {
	public static ParserConfig create() {
		return Parsers.RESULT;
	}
}
