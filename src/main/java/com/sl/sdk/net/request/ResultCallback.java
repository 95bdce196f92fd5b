/*
 * Gives every request callback here the same response handling. The HTTP layer calls onSuccess or
 * onFailed, this class calls the subclass's onData or onFail, and then it tells the owning UserApi
 * or RequestHandler to drop its pending request. Subclasses only read the data object and forward
 * to their listener.
 */
package com.sl.sdk.net.request;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.sl.sdk.api.impl.JsonResultListener;
import com.sl.sdk.api.impl.logging.LogCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The response handling the request callbacks share: network failure reports "网络异常"; errorCode 0
 * hands the reply to onData; any other code reports errorMsg, or "数据异常" when it is empty; a
 * JSONException is logged under the method name and reports "数据异常". The owner's pending request
 * is cleared on every path.
 */
abstract class ResultCallback implements JsonResultListener {

    /**
     * Serves both for logging parse errors and for choosing which pending request to clear.
     */
    final LogCallback owner;
    /**
     * Used here only as the tag when a JSONException is logged.
     */
    final String method;

    ResultCallback(LogCallback owner, String method) {
        this.owner = owner;
        this.method = method;
    }

    abstract void onData(JSONObject jsonObject) throws JSONException;

    abstract void onFail(String msg);

    @Override
    public void onFailed(String error) {
        // The transport's own error text is dropped, so the listener always receives 网络异常.
        onFail("网络异常");
        clearRequest();
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        try {
            // A null body counts as bad data, not as a network error.
            if (jsonObject == null) {
                onFail("数据异常");
            } else if (jsonObject.getInt("errorCode") == 0) {
                onData(jsonObject);
            } else {
                // A missing errorMsg throws and lands in the catch, so the listener still receives
                // 数据异常.
                String msg = jsonObject.getString("errorMsg");
                onFail(TextUtils.isEmpty(msg) ? "数据异常" : msg);
            }
        } catch (JSONException e) {
            owner.error(e, method);
            onFail("数据异常");
        }
        // Runs after the listener call on every branch, including the JSONException path.
        clearRequest();
    }

    /**
     * Reads a JSON object into a bean by its Gson field names; a reply that does not fit is a
     * JSONException like any other malformed reply.
     */
    static <T> T fromJson(JSONObject jsonObject, Class<T> type) throws JSONException {
        try {
            // Gson matches JSON keys to the bean's field names and ignores keys that have no
            // field.
            return new Gson().fromJson(jsonObject.toString(), type);
        } catch (JsonParseException e) {
            // String.valueOf keeps a null message from reaching the constructor as null.
            throw new JSONException(String.valueOf(e.getMessage()));
        }
    }

    private void clearRequest() {
        // Only these two owners hold a pending request. Any other LogCallback is left untouched.
        if (owner instanceof UserApi) {
            ((UserApi) owner).clearRequest();
        } else if (owner instanceof RequestHandler) {
            ((RequestHandler) owner).clearRequest();
        }
    }
}
