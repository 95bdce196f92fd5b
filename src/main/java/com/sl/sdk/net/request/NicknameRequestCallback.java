/*
 * Result handler for changeUserNickName. Success tells the RefreshListener to refresh without
 * reading the reply; failure passes the message to onError.
 */
package com.sl.sdk.net.request;

import com.sl.sdk.api.impl.RefreshListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * errorCode 0 calls onRefresh.
 */
class NicknameRequestCallback extends ResultCallback {

    final RefreshListener callback;

    NicknameRequestCallback(UserApi api, RefreshListener callback) {
        super(api, "changeUserNickName");
        this.callback = callback;
    }

    @Override
    void onData(JSONObject jsonObject) throws JSONException {
        callback.onRefresh();
    }

    @Override
    void onFail(String msg) {
        callback.onError(msg);
    }
}
