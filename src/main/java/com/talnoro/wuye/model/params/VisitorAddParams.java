/*
 * Returns the shared Parsers.RESULT config, which reads flag-and-message replies.
 */
package com.talnoro.wuye.model.params;

import com.talnoro.wuye.model.parser.ParserConfig;
import com.talnoro.wuye.model.parser.Parsers;

/**
 * Parser for p_api_visitAdd.
 */
public final class VisitorAddParams {
	public static ParserConfig create() {
		return Parsers.RESULT;
	}
}
