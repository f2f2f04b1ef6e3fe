/*
 * Returns the shared Parsers.PAY_RESULT config, which reads through PayResultBean.parsePayResult.
 */
package com.talnoro.wuye.model.api;

import com.talnoro.wuye.model.parser.ParserConfig;
import com.talnoro.wuye.model.parser.Parsers;

/**
 * Parser for p_api_cartCheckDetalis.
 */
public final class CheckDetailResponseType {
	public static ParserConfig create() {
		return Parsers.PAY_RESULT;
	}
}
