package com.talnoro.wuye.model.api;

import com.talnoro.wuye.model.parser.ParserConfig;
import com.talnoro.wuye.model.parser.Parsers;

/**
 * Parser for p_api_noticeList.
 */
public final class ApiConfig {
	public static ParserConfig getDefault() {
		return Parsers.BULLETINS;
	}
}
