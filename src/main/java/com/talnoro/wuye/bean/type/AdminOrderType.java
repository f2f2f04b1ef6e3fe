/*
 * Returns the shared Parsers.STAT_ORDERS config; the same instance comes back on every call.
 */
package com.talnoro.wuye.bean.type;

import com.talnoro.wuye.model.parser.ParserConfig;
import com.talnoro.wuye.model.parser.Parsers;

/**
 * Parser for p_api_adminCDNU.
 */
public final class AdminOrderType {
	public static ParserConfig getType() {
		return Parsers.STAT_ORDERS;
	}
}
