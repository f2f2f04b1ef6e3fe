/*
 * Returns the shared Parsers.STAT_DETAIL config on every call.
 */
package com.talnoro.wuye.model.parser;

/**
 * Parser for p_api_adminCOS.
 */
public final class StatisticsParser {
	public static ParserConfig create() {
		return Parsers.STAT_DETAIL;
	}
}
