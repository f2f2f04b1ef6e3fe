package com.talnoro.wuye.cleanup;

import com.talnoro.wuye.model.ApiResponse;

/**
 * Holds the parsed response, or null on error, and the Status.
 */
final class ResponseResult {
    Status status;

    ApiResponse data;

    public ResponseResult(ApiResponse responseData2, Status status) {
        data = responseData2;
        this.status = status;
    }
}
