/*
 * Returns the shared Parsers.COMMENTS config, which reads through CommentsAll.
 */
package com.talnoro.wuye.model.api;

import com.talnoro.wuye.model.parser.ParserConfig;
import com.talnoro.wuye.model.parser.Parsers;

/**
 * Parser for p_api_adminCEC.
 */
public final class CecApi {
	public static ParserConfig getType() {
		return Parsers.COMMENTS;
	}
}
