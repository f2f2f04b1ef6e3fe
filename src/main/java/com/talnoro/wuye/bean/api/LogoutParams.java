package com.talnoro.wuye.bean.api;

import com.talnoro.wuye.model.parser.ParserConfig;
import com.talnoro.wuye.model.parser.Parsers;

/**
 * Parser for p_api_userLoginOut.
 */
public final class LogoutParams {
	public static ParserConfig getInstance() {
		return Parsers.RESULT;
	}
}
