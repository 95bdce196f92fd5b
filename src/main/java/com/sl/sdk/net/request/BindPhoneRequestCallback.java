/*
 * Result handler for the verifyCodeToBindPhone request, reporting to the ErrorListener that
 * UserApi gives it.
 */
package com.sl.sdk.net.request;

import com.sl.sdk.api.impl.ErrorListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * errorCode 0 calls onCancel, which the bind screens take as success.
 */
class BindPhoneRequestCallback extends ResultCallback {

    final ErrorListener callback;

    BindPhoneRequestCallback(UserApi api, ErrorListener callback) {
        super(api, "verifyCodeToBindPhone");
        this.callback = callback;
    }

    /**
     * The reply body is not read; reaching onData is what counts.
     */
    @Override
    void onData(JSONObject jsonObject) throws JSONException {
        callback.onCancel();
    }

    @Override
    void onFail(String msg) {
        // The failure message is passed to onError unchanged.
        callback.onError(msg);
    }
}
