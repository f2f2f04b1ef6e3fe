/*
 * Unlike the producers that return shared Parsers fields, create builds a new instance each time;
 * parse forwards the payload to OrderList.parseFinish.
 */
package com.talnoro.wuye.model.parser;

import com.talnoro.wuye.model.OrderList;

/**
 * Parser for p_api_cartCheckDone.
 */
public final class CartDoneParser implements ParserConfig {
	public static CartDoneParser create() {
		return new CartDoneParser();
	}

	@Override
	public Object parse(String payload) {
		return OrderList.parseFinish(payload);
	}
}
