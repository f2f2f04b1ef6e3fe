/*
 * Turns the byte-array response callbacks into string callbacks by decoding with the charset set
 * at construction. Subclasses implement only the two string versions.
 */
package com.net.client;

import android.util.Log;

import java.io.UnsupportedEncodingException;

public abstract class TextResponseHandler extends AsyncResponseHandler {
    public TextResponseHandler(String encoding) {
        setCharset(encoding);
    }

    public abstract void onSuccess(int statusCode, String responseString);

    public abstract void onFailure(int statusCode,String responseString, Throwable throwable);

    @Override
    public final void onSuccess(int statusCode, byte[] responseBytes) {
        onSuccess(statusCode, decodeString(responseBytes, getCharset()));
    }

    @Override
    public final void onFailure(int statusCode, byte[] responseBytes, Throwable error) {
        onFailure(statusCode, decodeString(responseBytes, getCharset()), error);
    }

    /**
     * Null bytes give null. A leading byte-order mark U+FEFF is dropped. An unsupported charset is
     * logged and gives null.
     */
    private static String decodeString(byte[] b, String charset) {
        String s = null;
        try {
            s = b == null ? null : new String(b, charset);
            if (s != null && s.startsWith("\uFEFF")) {
                return s.substring(1);
            }
        } catch (UnsupportedEncodingException e) {
            Log.e("TextHttpResponseHandler", "Encoding response into string failed", e);
        }
        return s;
    }
}
