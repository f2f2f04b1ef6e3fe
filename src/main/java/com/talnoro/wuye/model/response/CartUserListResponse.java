/*
 * Returns the shared Parsers.CART_SUPPLIERS config, which reads through
 * CartData.parseWithSuppliers.
 */
package com.talnoro.wuye.model.response;

import com.talnoro.wuye.model.parser.ParserConfig;
import com.talnoro.wuye.model.parser.Parsers;

/**
 * Parser for p_api_cartUserList.
 */
public final class CartUserListResponse {
	public static ParserConfig getType() {
		return Parsers.CART_SUPPLIERS;
	}
}
