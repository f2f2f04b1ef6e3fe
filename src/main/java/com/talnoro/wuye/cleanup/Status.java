/*
 * Outcome of a request: 0 for success, 100 to 102 for local failures, otherwise the server's own
 * code, with an optional cause and message.
 */
package com.talnoro.wuye.cleanup;

public final class Status {

    public int code;

    public String message;

    public Throwable error;

    public Status(int code, Throwable error, String message) {
        this.code = code;
        this.error = error;
        this.message = message;
    }

}
