/*
 * Unlike the producers that return shared Parsers fields, create builds a new instance each time;
 * parse forwards the payload to OrderList.parseNoPay.
 */
package com.talnoro.wuye.model.parser;

import com.talnoro.wuye.model.OrderList;

/**
 * Parser for p_api_cartCheckNopay.
 */
public final class CartNopayParser implements ParserConfig {
	public static CartNopayParser create() {
		return new CartNopayParser();
	}

	@Override
	public Object parse(String payload) {
		return OrderList.parseNoPay(payload);
	}
}
