/*
 * Returns the shared Parsers.PERSONS config on every call.
 */
package com.talnoro.wuye.model.parser;

/**
 * Parser for p_api_sysInfo.
 */
public final class SysInfoParser {
	public static ParserConfig getInstance() {
		return Parsers.PERSONS;
	}
}
