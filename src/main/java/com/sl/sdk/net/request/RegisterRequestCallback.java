/*
 * Turns the account-register reply into an SlUserResponse for an AccountListener. ResultCallback
 * does the errorCode checks and clears UserApi's pending request.
 */
package com.sl.sdk.net.request;

import com.sl.sdk.api.impl.AccountListener;
import com.sl.sdk.models.api.response.SlUserResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands the new user in data to the listener.
 */
class RegisterRequestCallback extends ResultCallback {

    final AccountListener callback;

    RegisterRequestCallback(UserApi api, AccountListener callback) {
        super(api, "register");
        this.callback = callback;
    }

    @Override
    void onData(JSONObject jsonObject) throws JSONException {
        // Runs only for errorCode 0. A data object Gson cannot map surfaces as onFailed with 数据异常.
        callback.onSuccess(fromJson(jsonObject.getJSONObject("data"), SlUserResponse.class));
    }

    @Override
    void onFail(String msg) {
        callback.onFailed(msg);
    }
}
