/*
 * Serializable holder of request parameters: the constructor sets account, password and deviceId,
 * and every other public field keeps its initializer value until a caller overwrites it.
 */
package com.talnoro.wuye.model;

import java.io.Serializable;

public final class ApiRequestParams implements Serializable {
	public int version = 1, platform = 1, clientType = 1;
	public String apiKey = "TFZFXAPI", account, password;
	public String deviceId;
	public byte encryptType = 0;
	public byte signType = 0;

	public ApiRequestParams(String account, String password, String deviceId) {
		super();
		this.account = account;
		this.password = password;
		this.deviceId = deviceId;
	}
}
