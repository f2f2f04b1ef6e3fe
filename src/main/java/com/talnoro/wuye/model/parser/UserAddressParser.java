/*
 * Returns the shared Parsers.ADDRESSES config on every call.
 */
package com.talnoro.wuye.model.parser;

/**
 * Parser for p_api_userAddress.
 */
public final class UserAddressParser {
	public static ParserConfig getInstance() {
		return Parsers.ADDRESSES;
	}
}
