/*
 * Pairs the parsed response, which is null on local failures, with the Status that RequestTask
 * reports.
 */
package com.talnoro.wuye.cleanup;

import com.talnoro.wuye.model.ApiResponse;

final class ResponseResult {
    Status status;

    ApiResponse data;

    public ResponseResult(ApiResponse data, Status status) {
        this.data = data;
        this.status = status;
    }
}
