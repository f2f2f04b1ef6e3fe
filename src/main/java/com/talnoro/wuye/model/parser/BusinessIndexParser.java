/*
 * Returns the shared Parsers.BUSINESS config on every call.
 */
package com.talnoro.wuye.model.parser;

/**
 * Parser for p_api_businessIndex.
 */
public final class BusinessIndexParser {
	public static ParserConfig create() {
		return Parsers.BUSINESS;
	}
}
