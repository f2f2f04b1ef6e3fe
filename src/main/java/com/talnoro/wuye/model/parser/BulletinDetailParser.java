/*
 * Returns the shared Parsers.BULLETIN config on every call.
 */
package com.talnoro.wuye.model.parser;

/**
 * Parser for p_api_noticeDetalis.
 */
public final class BulletinDetailParser {
	public static ParserConfig create() {
		return Parsers.BULLETIN;
	}
}
