/*
 * Returns the shared Parsers.FLOOR_DOORS config on every call.
 */
package com.talnoro.wuye.model.parser;

/**
 * Parser for p_api_sysCode.
 */
public final class SysCodeParser {
	public static ParserConfig getInstance() {
		return Parsers.FLOOR_DOORS;
	}
}
