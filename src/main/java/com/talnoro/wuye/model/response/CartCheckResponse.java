/*
 * Returns the shared Parsers.CART_GOODS config, which reads through CartData.parseWithGoods.
 */
package com.talnoro.wuye.model.response;

import com.talnoro.wuye.model.parser.ParserConfig;
import com.talnoro.wuye.model.parser.Parsers;

/**
 * Parser for p_api_cartCheck.
 */
public final class CartCheckResponse {
	public static ParserConfig getType() {
		return Parsers.CART_GOODS;
	}
}
