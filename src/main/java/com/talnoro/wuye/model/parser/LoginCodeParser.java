/*
 * Returns the shared Parsers.LOGIN_CODE config on every call.
 */
package com.talnoro.wuye.model.parser;

/**
 * Parser for p_api_userLoginCode.
 */
public final class LoginCodeParser {
	public static ParserConfig getInstance() {
		return Parsers.LOGIN_CODE;
	}
}
