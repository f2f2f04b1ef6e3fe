/*
 * Returns the shared Parsers.WX_PREPAY config on every call.
 */
package com.talnoro.wuye.model.parser;

/**
 * Parser for p_api_wxPrepay.
 */
public final class WxPrepayParser {
	public static ParserConfig getInstance() {
		return Parsers.WX_PREPAY;
	}
}
