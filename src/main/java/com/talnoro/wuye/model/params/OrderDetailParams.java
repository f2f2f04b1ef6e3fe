/*
 * Returns the shared Parsers.CURRENT_ORDER config, the same instance OrderAdminParams hands out.
 */
package com.talnoro.wuye.model.params;

import com.talnoro.wuye.model.parser.ParserConfig;
import com.talnoro.wuye.model.parser.Parsers;

/**
 * Parser for p_api_orderDetalis.
 */
public final class OrderDetailParams {
	public static ParserConfig create() {
		return Parsers.CURRENT_ORDER;
	}
}
