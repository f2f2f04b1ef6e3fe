/*
 * Returns the shared Parsers.COUNTS config, the same instance RecordParser hands out.
 */
package com.talnoro.wuye.model.parser;

/**
 * Parser for p_api_orderNew.
 */
public final class NewOrderParser {
	public static ParserConfig create() {
		return Parsers.COUNTS;
	}
}
