/*
 * Returns the shared Parsers.FAVORITES config on every call.
 */
package com.talnoro.wuye.model.parser;

/**
 * Parser for p_api_canteenWant.
 */
public final class FavoriteListParser {
	public static ParserConfig create() {
		return Parsers.FAVORITES;
	}
}
