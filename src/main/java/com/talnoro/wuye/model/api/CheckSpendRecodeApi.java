/*
 * Returns the shared Parsers.SPEND config, which reads through CheckScode.parseCheckScode.
 */
package com.talnoro.wuye.model.api;

import com.talnoro.wuye.model.parser.ParserConfig;
import com.talnoro.wuye.model.parser.Parsers;

/**
 * Parser for p_api_cartCheckSpendRecode.
 */
public final class CheckSpendRecodeApi {
	public static ParserConfig getType() {
		return Parsers.SPEND;
	}
}
