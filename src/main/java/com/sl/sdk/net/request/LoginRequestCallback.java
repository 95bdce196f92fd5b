/*
 * Result handler for UserApi's login request: the data object is parsed into SlUserResponse and
 * passed to the UserResponseListener, and a failure passes its message to onFailed.
 */
package com.sl.sdk.net.request;

import com.sl.sdk.api.impl.UserResponseListener;
import com.sl.sdk.models.api.response.SlUserResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands the logged-in user in data to the listener.
 */
class LoginRequestCallback extends ResultCallback {

    final UserResponseListener callback;

    LoginRequestCallback(UserApi api, UserResponseListener callback) {
        super(api, "login");
        this.callback = callback;
    }

    @Override
    void onData(JSONObject jsonObject) throws JSONException {
        // getJSONObject throws JSONException if data is absent or not an object, and then the
        // listener is not called from here.
        callback.onSuccess(fromJson(jsonObject.getJSONObject("data"), SlUserResponse.class));
    }

    @Override
    void onFail(String msg) {
        callback.onFailed(msg);
    }
}
