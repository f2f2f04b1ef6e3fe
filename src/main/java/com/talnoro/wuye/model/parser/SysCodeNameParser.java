package com.talnoro.wuye.model.parser;

/**
 * Parser for p_api_sysCode (iId 102).
 */
public final class SysCodeNameParser {
	public static ParserConfig create() {
		return Parsers.FIRST_NAME;
	}
}
