/*
 * Passes the username from a quick-register reply to a ShareListener as a plain string.
 * ResultCallback handles error codes and clears the pending request.
 */
package com.sl.sdk.net.request;

import com.sl.sdk.api.impl.ShareListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands the proposed user name (data.username, without the "Sl" prefix) to the listener.
 */
class QuickRegisterRequestCallback extends ResultCallback {

    final ShareListener callback;

    QuickRegisterRequestCallback(UserApi api, ShareListener callback) {
        super(api, "quickRegister");
        this.callback = callback;
    }

    @Override
    void onData(JSONObject jsonObject) throws JSONException {
        // Both getJSONObject and getString throw when their key is missing, so a reply without
        // data.username reaches onFail as 数据异常.
        callback.onSuccess(jsonObject.getJSONObject("data").getString("username"));
    }

    @Override
    void onFail(String msg) {
        callback.onFailed(msg);
    }
}
