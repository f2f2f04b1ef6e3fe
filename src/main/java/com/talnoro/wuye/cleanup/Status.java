package com.talnoro.wuye.cleanup;

/**
 * Code 0 means success.
 */
public final class Status {

    public int code;

    public String message;

    public Throwable error;

    public Status(int i, Throwable er, String msg) {
        code = i;
        error = er;
        message = msg;
    }

}
