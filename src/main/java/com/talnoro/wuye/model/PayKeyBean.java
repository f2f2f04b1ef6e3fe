/*
 * Response bean carrying RSA private and public key strings on top of the shared envelope fields.
 */
package com.talnoro.wuye.model;

public final class PayKeyBean extends BaseResponseBean {
	public String rsaPrivateKey;
	public String rsaPublicKey;


	@Override
	public final String toString() {
		return "PayKeybean [sRsaPrivate=" + rsaPrivateKey + ", sRsaPublic="
				+ rsaPublicKey + "]";
	}
}
