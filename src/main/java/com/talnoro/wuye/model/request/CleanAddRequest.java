/*
 * Returns the shared Parsers.CLEAN_ORDER config, which reads through
 * RepairOrderDetailBean.parseBasic.
 */
package com.talnoro.wuye.model.request;

import com.talnoro.wuye.model.parser.ParserConfig;
import com.talnoro.wuye.model.parser.Parsers;

/**
 * Parser for p_api_cleanAdd.
 */
public final class CleanAddRequest {
	public static ParserConfig create() {
		return Parsers.CLEAN_ORDER;
	}
}
