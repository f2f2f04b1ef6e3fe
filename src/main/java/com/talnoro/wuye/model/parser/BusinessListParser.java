/*
 * Returns the shared Parsers.BUSINESS_DETAIL config on every call.
 */
package com.talnoro.wuye.model.parser;

/**
 * Parser for p_api_businessList.
 */
public final class BusinessListParser {
	public static ParserConfig create() {
		return Parsers.BUSINESS_DETAIL;
	}
}
