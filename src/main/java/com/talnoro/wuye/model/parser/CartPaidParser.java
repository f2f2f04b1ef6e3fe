/*
 * Unlike the producers that return shared Parsers fields, create builds a new instance each time;
 * parse forwards the payload to OrderList.parseNoGet.
 */
package com.talnoro.wuye.model.parser;

import com.talnoro.wuye.model.OrderList;

/**
 * Parser for p_api_cartCheckPaid.
 */
public final class CartPaidParser implements ParserConfig {
	public static CartPaidParser create() {
		return new CartPaidParser();
	}

	@Override
	public Object parse(String payload) {
		return OrderList.parseNoGet(payload);
	}
}
