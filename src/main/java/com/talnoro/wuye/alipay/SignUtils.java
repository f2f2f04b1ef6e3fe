/*
 * Signs text with an RSA private key supplied as Base64-encoded PKCS#8 bytes. It hashes the text's
 * UTF-8 bytes with SHA-1 and returns the signature as single-line Base64.
 */
package com.talnoro.wuye.alipay;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class SignUtils{

	/**
	 * 签名字符串
	 * 
	 * @param content
	 *             需要签名的内容
	 * @param privateKey
	 *             私钥
	 * @return 签名后的字符串
	 */
	public static String sign(String content, String privateKey) {
		String charset = "UTF-8";
 		try {
 			PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
 			KeyFactory keyf = KeyFactory.getInstance("RSA");
 			PrivateKey priKey = keyf.generatePrivate(priPKCS8);

			java.security.Signature signature = java.security.Signature.getInstance("SHA1WithRSA");

			signature.initSign(priKey);
			signature.update(content.getBytes(charset));

			byte[] signed = signature.sign();
 			return Base64.encodeToString(signed, Base64.NO_WRAP);
		} catch (Exception e) {
 			e.printStackTrace();
		}
		// Reached only when a step above throws, such as on a malformed key or null input, so
		// callers must treat null as failure.
		return null;
	}
}
