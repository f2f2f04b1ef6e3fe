/*
 * Both create and getInstance return the same shared Parsers.VERSION instance.
 */
package com.talnoro.wuye.model.parser;

/**
 * Parser for p_api_updateInfo.
 */
public final class UpdateInfoParser {
	public static ParserConfig create() {
		return Parsers.VERSION;
	}

	public static ParserConfig getInstance() {
		return Parsers.VERSION;
	}
}
