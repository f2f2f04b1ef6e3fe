/*
 * Returns the shared Parsers.GOODS config on every call.
 */
package com.talnoro.wuye.model.parser;

/**
 * Parser for p_api_canteenShelf.
 */
public final class CanteenShelfParser {
	public static ParserConfig create() {
		return Parsers.GOODS;
	}
}
