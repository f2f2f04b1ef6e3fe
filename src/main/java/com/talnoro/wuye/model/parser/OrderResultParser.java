package com.talnoro.wuye.model.parser;

/**
 * Parser for p_api_orderCancle, p_api_orderManager.
 */
public final class OrderResultParser {
	/**
	 * Returns the same RESULT parser as CommonResultParams and CancelOrderParams.
	 */
	public static ParserConfig getInstance() {
		return Parsers.RESULT;
	}
}
