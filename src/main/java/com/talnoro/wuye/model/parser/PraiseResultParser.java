/*
 * Returns the shared Parsers.PRAISE config on every call.
 */
package com.talnoro.wuye.model.parser;

/**
 * Parser for p_api_canteenPraise.
 */
public final class PraiseResultParser {
	public static ParserConfig create() {
		return Parsers.PRAISE;
	}
}
