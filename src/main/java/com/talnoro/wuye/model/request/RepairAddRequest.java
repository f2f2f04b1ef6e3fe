/*
 * Returns the shared Parsers.REPAIR_ORDER config, which reads through
 * RepairOrderDetailBean.parseFull.
 */
package com.talnoro.wuye.model.request;

import com.talnoro.wuye.model.parser.ParserConfig;
import com.talnoro.wuye.model.parser.Parsers;

/**
 * Parser for p_api_repairAdd.
 */
public final class RepairAddRequest {
	public static ParserConfig create() {
		return Parsers.REPAIR_ORDER;
	}
}
