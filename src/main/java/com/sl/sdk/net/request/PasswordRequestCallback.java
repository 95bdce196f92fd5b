/*
 * Result handler for updatePassword. Success calls the EventListener's onStart without reading the
 * reply; failure passes the message to onError.
 */
package com.sl.sdk.net.request;

import com.sl.sdk.api.impl.EventListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * errorCode 0 calls onStart.
 */
class PasswordRequestCallback extends ResultCallback {

    final EventListener callback;

    PasswordRequestCallback(UserApi api, EventListener callback) {
        super(api, "updatePassword");
        this.callback = callback;
    }

    @Override
    void onData(JSONObject jsonObject) throws JSONException {
        callback.onStart();
    }

    @Override
    void onFail(String msg) {
        callback.onError(msg);
    }
}
