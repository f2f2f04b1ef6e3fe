/*
 * Returns the shared Parsers.NAME config on every call.
 */
package com.talnoro.wuye.model.parser;

/**
 * Parser for p_api_getLivePage.
 */
public final class LivePageParser {
	public static ParserConfig create() {
		return Parsers.NAME;
	}
}
