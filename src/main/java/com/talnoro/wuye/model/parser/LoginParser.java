/*
 * Returns the shared Parsers.LOGIN config on every call.
 */
package com.talnoro.wuye.model.parser;

/**
 * Parser for p_api_userLogin.
 */
public final class LoginParser {
	public static ParserConfig getInstance() {
		return Parsers.LOGIN;
	}
}
