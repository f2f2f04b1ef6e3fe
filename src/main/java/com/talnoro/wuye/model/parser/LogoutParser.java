/*
 * Returns the shared Parsers.RESULT config on every call.
 */
package com.talnoro.wuye.model.parser;

/**
 * Parser for p_api_userLoginOut.
 */
public final class LogoutParser {
	public static ParserConfig create() {
		return Parsers.RESULT;
	}
}
