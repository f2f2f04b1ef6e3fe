/*
 * Returns the shared Parsers.FLOOR_DOORS config, the same instance CompanyFloorDoorParams hands
 * out.
 */
package com.talnoro.wuye.model.params;

import com.talnoro.wuye.model.parser.ParserConfig;
import com.talnoro.wuye.model.parser.Parsers;

/**
 * Parser for p_api_sysCode.
 */
public final class SysCodeParams {
	public static ParserConfig create() {
		return Parsers.FLOOR_DOORS;
	}
}
