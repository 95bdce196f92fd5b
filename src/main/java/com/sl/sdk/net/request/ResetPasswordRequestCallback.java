/*
 * Turns a successful password-reset reply into StatusListener.onReset and any failure into
 * onError. ResultCallback clears UserApi's pending request either way.
 */
package com.sl.sdk.net.request;

import com.sl.sdk.api.impl.StatusListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * errorCode 0 calls onReset.
 */
class ResetPasswordRequestCallback extends ResultCallback {

    final StatusListener callback;

    ResetPasswordRequestCallback(UserApi api, StatusListener callback) {
        super(api, "resetPassword");
        this.callback = callback;
    }

    @Override
    void onData(JSONObject jsonObject) throws JSONException {
        // The reply body is not read: errorCode 0 alone means success.
        callback.onReset();
    }

    @Override
    void onFail(String msg) {
        callback.onError(msg);
    }
}
