/*
 * Hands out the shared Parsers.GOODS_COUNT config under two names; both methods return the same
 * instance.
 */
package com.talnoro.wuye.model.api;

import com.talnoro.wuye.model.parser.ParserConfig;
import com.talnoro.wuye.model.parser.Parsers;

/**
 * Parser for p_api_cartAdd, p_api_cartCount, p_api_cartDelete.
 */
public final class CartApi {
	public static ParserConfig getInstance() {
		return Parsers.GOODS_COUNT;
	}

	public static ParserConfig getType() {
		return Parsers.GOODS_COUNT;
	}
}
