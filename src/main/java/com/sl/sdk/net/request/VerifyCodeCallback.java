/*
 * Handles the reply to UserApi.requestVerificationCode for a ResponseCallback. A transport failure
 * gives onFailed with a fixed network-error text. A nonzero errorCode gives onFailed with the
 * server's errorMsg, falling back to a fixed data-error text when that is empty. errorCode 0 gives
 * onSuccess. Whatever the outcome, api.clearRequest() runs afterwards, and JSON errors are first
 * logged through UserApi.
 */
package com.sl.sdk.net.request;

import android.text.TextUtils;

import com.sl.sdk.api.impl.JsonResultListener;
import com.sl.sdk.api.impl.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class VerifyCodeCallback implements JsonResultListener {

    final UserApi api;
    final ResponseCallback callback;

    VerifyCodeCallback(UserApi api, ResponseCallback callback) {
        this.api = api;
        this.callback = callback;
    }


    @Override
    public void onFailed(String error) {
        callback.onFailed("网络异常");
        api.clearRequest();
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        try {
            if (jsonObject != null && !jsonObject.equals("")) {

                // 验证
                if (jsonObject.getInt("errorCode") == 0) {

                    // 获取验证码
                    // On success the errorMsg text is what reaches onSuccess. If that key is
                    // absent, getString throws and the caller gets onFailed.
                    callback.onSuccess(jsonObject.getString("errorMsg"));


                } else {
                    String msg = jsonObject.getString("errorMsg");
                    // An empty errorMsg, "", falls back to the fixed text instead of being shown
                    // to the caller.
                    if (TextUtils.isEmpty(msg)) {
                        callback.onFailed("数据异常");
                    } else {
                        callback.onFailed(msg);
                    }
                }

            } else {
                callback.onFailed("数据异常");
            }

            api.clearRequest();

        } catch (JSONException e) {
            api.error(e, "getVerifiCode");
            callback.onFailed("数据异常");
            api.clearRequest();
        }
    }

}
