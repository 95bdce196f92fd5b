/*
 * Turns a getUserInfo reply into an SlUserResponse for a UserInfoListener. ResultCallback handles
 * errorCode and clears UserApi's pending request on every outcome.
 */
package com.sl.sdk.net.request;

import com.sl.sdk.api.impl.UserInfoListener;
import com.sl.sdk.models.api.response.SlUserResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands the user in data to the listener.
 */
class UserInfoRequestCallback extends ResultCallback {

    final UserInfoListener callback;

    UserInfoRequestCallback(UserApi api, UserInfoListener callback) {
        super(api, "getUserInfo");
        this.callback = callback;
    }

    @Override
    void onData(JSONObject jsonObject) throws JSONException {
        // Runs only for errorCode 0. A data object that does not fit the bean becomes onFailed
        // with 数据异常.
        callback.onSuccess(fromJson(jsonObject.getJSONObject("data"), SlUserResponse.class));
    }

    @Override
    void onFail(String msg) {
        callback.onFailed(msg);
    }
}
