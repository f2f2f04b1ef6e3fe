/*
 * Static WeChat app id, partner id and API key shared by the payment classes.
 */
package com.talnoro.wuye.wxapi;

public final class PayConfig {

	public static String appId = "YOUR_WX_APP_ID";

	public static String partnerId = "YOUR_PARTNER_ID";

	//API密钥
	public static String apiKey = "YOUR_API_KEY";
}
