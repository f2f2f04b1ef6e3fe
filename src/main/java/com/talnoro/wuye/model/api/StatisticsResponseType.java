/*
 * Returns the shared Parsers.STAT_ITEMS config, which reads through BusinessStatistics.parseItems.
 */
package com.talnoro.wuye.model.api;

import com.talnoro.wuye.model.parser.ParserConfig;
import com.talnoro.wuye.model.parser.Parsers;

/**
 * Parser for p_api_adminCDN.
 */
public final class StatisticsResponseType {
	public static ParserConfig create() {
		return Parsers.STAT_ITEMS;
	}
}
