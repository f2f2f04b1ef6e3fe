/*
 * Hashes bytes with SHA-1 into 40 lowercase hex digits, two for each byte.
 */
package com.talnoro.wuye.wxapi;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

final class Sha1Util {

    // SHA-1 of the bytes as lower-case hex
    static String digest(byte[] data) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-1").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                // Masking with 0xff makes negative bytes format as 80 to ff instead of as
                // sign-extended values.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
