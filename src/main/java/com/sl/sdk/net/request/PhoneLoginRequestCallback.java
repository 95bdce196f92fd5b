/*
 * Turns the phone-login reply into an SlUserResponse for a UserInfoCallback. ResultCallback
 * decides between onData and onFail and clears UserApi's pending request after either.
 */
package com.sl.sdk.net.request;

import com.sl.sdk.api.impl.UserInfoCallback;
import com.sl.sdk.models.api.response.SlUserResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands the logged-in user in data to the listener.
 */
class PhoneLoginRequestCallback extends ResultCallback {

    final UserInfoCallback callback;

    PhoneLoginRequestCallback(UserApi api, UserInfoCallback callback) {
        super(api, "phonelLogin");
        this.callback = callback;
    }

    @Override
    void onData(JSONObject jsonObject) throws JSONException {
        // Reached only when errorCode is 0. A missing data object, or one Gson cannot read into
        // the bean, ends in onFail with 数据异常.
        callback.onSuccess(fromJson(jsonObject.getJSONObject("data"), SlUserResponse.class));
    }

    @Override
    void onFail(String msg) {
        callback.onFailed(msg);
    }
}
