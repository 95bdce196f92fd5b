/*
 * Turns a successful phone-register code check into ExitListener.onExit and any failure into
 * onError with a message. UserApi's pending request is cleared by ResultCallback afterwards.
 */
package com.sl.sdk.net.request;

import com.sl.sdk.api.impl.ExitListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * errorCode 0 calls onExit, which the register screen takes as success.
 */
class VerifyRegisterRequestCallback extends ResultCallback {

    final ExitListener callback;

    VerifyRegisterRequestCallback(UserApi api, ExitListener callback) {
        super(api, "verifyCodeToPhoneRegister");
        this.callback = callback;
    }

    @Override
    void onData(JSONObject jsonObject) throws JSONException {
        // Nothing in the reply is read beyond errorCode 0.
        callback.onExit();
    }

    @Override
    void onFail(String msg) {
        callback.onError(msg);
    }
}
