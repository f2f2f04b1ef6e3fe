package com.talnoro.wuye.model.parser;

/**
 * Turns the reply payload (the text of result_data) into the bean the request's callback reads.
 */
public interface ParserConfig {

	/**
	 * Called only with non-null text; JsonParser skips the call when result_data is missing or
	 * null.
	 */
	Object parse(String payload);
}
