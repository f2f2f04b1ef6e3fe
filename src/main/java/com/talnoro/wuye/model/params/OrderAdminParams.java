/*
 * Returns the shared Parsers.CURRENT_ORDER config, the same instance OrderDetailParams hands out.
 */
package com.talnoro.wuye.model.params;

import com.talnoro.wuye.model.parser.ParserConfig;
import com.talnoro.wuye.model.parser.Parsers;

/**
 * Parser for p_api_orderAdmin.
 */
public final class OrderAdminParams {
	public static ParserConfig create() {
		return Parsers.CURRENT_ORDER;
	}
}
