/*
 * Returns the shared Parsers.PAY_SUCCESS config, which reads through
 * PaySuccessBean.parsePaySuccess.
 */
package com.talnoro.wuye.parser;

import com.talnoro.wuye.model.parser.ParserConfig;
import com.talnoro.wuye.model.parser.Parsers;

/**
 * Parser for p_api_cartCheckSucRecode.
 */
public final class ListParser {
	public static ParserConfig getInstance() {
		return Parsers.PAY_SUCCESS;
	}
}
