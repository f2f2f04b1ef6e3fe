package com.talnoro.wuye.model.parser;

/**
 * Parser for p_api_noticeDelete, p_api_cartCheckDelete.
 */
public final class CancelOrderParams {
	/**
	 * Returns the shared RESULT parser for both delete endpoints named above.
	 */
	public static ParserConfig create() {
		return Parsers.RESULT;
	}
}
