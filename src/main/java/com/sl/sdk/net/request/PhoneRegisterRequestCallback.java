/*
 * Turns the phone-register reply into an SlUserResponse for a UserLoginCallback. The shared checks
 * and the clearing of UserApi's pending request live in ResultCallback.
 */
package com.sl.sdk.net.request;

import com.sl.sdk.api.impl.UserLoginCallback;
import com.sl.sdk.models.api.response.SlUserResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands the new user in data to the listener.
 */
class PhoneRegisterRequestCallback extends ResultCallback {

    final UserLoginCallback callback;

    PhoneRegisterRequestCallback(UserApi api, UserLoginCallback callback) {
        super(api, "phoneRegister");
        this.callback = callback;
    }

    @Override
    void onData(JSONObject jsonObject) throws JSONException {
        // Reached only when errorCode is 0. A missing or unreadable data object becomes a
        // JSONException, which ResultCallback reports as 数据异常.
        callback.onSuccess(fromJson(jsonObject.getJSONObject("data"), SlUserResponse.class));
    }

    @Override
    void onFail(String msg) {
        callback.onFailed(msg);
    }
}
