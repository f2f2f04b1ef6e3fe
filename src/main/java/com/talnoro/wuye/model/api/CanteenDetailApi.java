/*
 * Returns the shared Parsers.DISH config, which reads through Dishes.parseDishDetail.
 */
package com.talnoro.wuye.model.api;

import com.talnoro.wuye.model.parser.ParserConfig;
import com.talnoro.wuye.model.parser.Parsers;

/**
 * Parser for p_api_canteenDetalis.
 */
public final class CanteenDetailApi {
	public static ParserConfig getType() {
		return Parsers.DISH;
	}
}
