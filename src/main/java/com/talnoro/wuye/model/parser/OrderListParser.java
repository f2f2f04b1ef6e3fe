/*
 * Returns the shared Parsers.ORDER_LIST config on every call.
 */
package com.talnoro.wuye.model.parser;

/**
 * Parser for p_api_orderList.
 */
public final class OrderListParser {
	public static ParserConfig create() {
		return Parsers.ORDER_LIST;
	}
}
