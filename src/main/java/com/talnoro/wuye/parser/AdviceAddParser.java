/*
 * Returns the shared Parsers.RESULT config, which reads flag-and-message replies.
 */
package com.talnoro.wuye.parser;

import com.talnoro.wuye.model.parser.ParserConfig;
import com.talnoro.wuye.model.parser.Parsers;

/**
 * Parser for p_api_adviceAdd.
 */
public final class AdviceAddParser {
	public static ParserConfig getInstance() {
		return Parsers.RESULT;
	}
}
