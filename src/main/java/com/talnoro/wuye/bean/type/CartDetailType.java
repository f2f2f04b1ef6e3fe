/*
 * Returns the shared Parsers.CHECK_DETAIL config, the same instance CheckNopayDetailType hands
 * out.
 */
package com.talnoro.wuye.bean.type;

import com.talnoro.wuye.model.parser.ParserConfig;
import com.talnoro.wuye.model.parser.Parsers;

/**
 * Parser for p_api_cartCheckDetalis2.
 */
public final class CartDetailType {
	public static ParserConfig getType() {
		return Parsers.CHECK_DETAIL;
	}
}
