/*
 * Returns the shared Parsers.COUNTS config, the same instance NewOrderParser hands out.
 */
package com.talnoro.wuye.parser;

import com.talnoro.wuye.model.parser.ParserConfig;
import com.talnoro.wuye.model.parser.Parsers;

/**
 * Parser for p_api_orderNew.
 */
public final class RecordParser {
	public static ParserConfig getInstance() {
		return Parsers.COUNTS;
	}
}
