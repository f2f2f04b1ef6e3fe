/*
 * Holds the single RequestManager, built when this class is first used; FileUploader posts through
 * it.
 */
package com.talnoro.wuye.cleanup;

final class RequestManagerHolder {
    static final RequestManager manager = new RequestManager();
}
