/*
 * Callback contract for RequestTask: onStart runs before the background work, then either
 * onSuccess with the parsed response or onFailure with a Status.
 */
package com.talnoro.wuye.cleanup;

import com.talnoro.wuye.model.ApiResponse;

public interface RequestCallback {

    void onStart();

    void onSuccess(ApiResponse responseData);

    void onFailure(Status status);

}
