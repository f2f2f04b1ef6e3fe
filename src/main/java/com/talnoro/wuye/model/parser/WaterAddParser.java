/*
 * Returns the shared Parsers.WATER_ORDER config on every call.
 */
package com.talnoro.wuye.model.parser;

/**
 * Parser for p_api_waterAdd.
 */
public final class WaterAddParser {
	public static ParserConfig getInstance() {
		return Parsers.WATER_ORDER;
	}
}
