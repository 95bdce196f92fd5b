/*
 * Copies every top-level field of the reset-code reply's data object into a string map for a
 * MapResultListener. Error codes and the clearing of UserApi's pending request are left to
 * ResultCallback.
 */
package com.sl.sdk.net.request;

import com.sl.sdk.api.impl.MapResultListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Hands the flat data object (it holds "username") to the listener as a map of strings.
 */
class ResetCodeRequestCallback extends ResultCallback {

    final MapResultListener callback;

    ResetCodeRequestCallback(UserApi api, MapResultListener callback) {
        super(api, "verifyCodeToResetPassword");
        this.callback = callback;
    }

    @Override
    void onData(JSONObject jsonObject) throws JSONException {
        JSONObject data = jsonObject.getJSONObject("data");
        Map<String, String> map = new HashMap<>();
        // Goes over every key of data. An empty data object gives an empty map.
        Iterator<String> keys = data.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // A value getString cannot return as a string throws JSONException, and the listener
            // then gets onFailed with 数据异常 instead of a partial map.
            map.put(key, data.getString(key));
        }
        callback.onSuccess(map);
    }

    @Override
    void onFail(String msg) {
        callback.onFailed(msg);
    }
}
