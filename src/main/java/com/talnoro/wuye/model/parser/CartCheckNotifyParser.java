/*
 * Returns the shared Parsers.RESULT config on every call.
 */
package com.talnoro.wuye.model.parser;

/**
 * Parser for p_api_cartCheckNotify.
 */
public final class CartCheckNotifyParser {
	public static ParserConfig getInstance() {
		return Parsers.RESULT;
	}
}
