package com.talnoro.wuye.bean.api;

import com.talnoro.wuye.model.VersionInfo;
import com.talnoro.wuye.model.parser.ParserConfig;

/**
 * Parser for p_api_updateInfo.
 */
public final class ApiHeader implements ParserConfig {
	public static ApiHeader getInstance() {
		return new ApiHeader();
	}

	@Override
	public Object parse(String payload) {
		return VersionInfo.parseVersion(payload);
	}
}
