/*
 * Returns the shared Parsers.STAT_CATEGORIES config on every call.
 */
package com.talnoro.wuye.model.parser;

/**
 * Parser for p_api_adminCTS.
 */
public final class AdminCtsParser {
	public static ParserConfig getInstance() {
		return Parsers.STAT_CATEGORIES;
	}
}
