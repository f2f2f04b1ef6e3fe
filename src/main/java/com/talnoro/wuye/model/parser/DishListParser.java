/*
 * Returns the shared Parsers.DISHES config on every call.
 */
package com.talnoro.wuye.model.parser;

/**
 * Parser for p_api_canteenList.
 */
public final class DishListParser {
	public static ParserConfig create() {
		return Parsers.DISHES;
	}
}
