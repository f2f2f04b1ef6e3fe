/*
 * Returns the shared Parsers.EMPLOYEES config, which reads through
 * ContactPhoneList.parseEmployees.
 */
package com.talnoro.wuye.model.api;

import com.talnoro.wuye.model.parser.ParserConfig;
import com.talnoro.wuye.model.parser.Parsers;

/**
 * Parser for p_api_empList.
 */
public final class EmpListApi {
	public static ParserConfig getType() {
		return Parsers.EMPLOYEES;
	}
}
