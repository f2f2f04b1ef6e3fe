/*
 * Returns the shared Parsers.BULLETINS config on every call.
 */
package com.talnoro.wuye.model.parser;

/**
 * Parser for p_api_noticeList.
 */
public final class BulletinListParser {
	public static ParserConfig create() {
		return Parsers.BULLETINS;
	}
}
