/*
 * Turns the JSON reply of a heartbeat request into calls on a ProgressListener. A transport
 * failure gives onError with a fixed network-error text. errorCode 0 gives onCancel. Any other
 * code gives onError with the server's errorMsg, or a fixed data-error text when that message is
 * empty. Every path, including a JSONException, ends with handler.clearRequest(), so the handler's
 * pending request is released after each reply.
 */
package com.sl.sdk.net.request;

import android.text.TextUtils;

import com.sl.sdk.api.impl.JsonResultListener;
import com.sl.sdk.api.impl.ProgressListener;

import org.json.JSONException;
import org.json.JSONObject;

class HeartbeatCallback implements JsonResultListener {

    final RequestHandler handler;
    final ProgressListener callback;

    HeartbeatCallback(RequestHandler handler, ProgressListener callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void onFailed(String error) {
        callback.onError("网络异常");
        handler.clearRequest();
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {

        try {
            if (jsonObject != null && !jsonObject.equals("")) {

                // 验证
                if (jsonObject.getInt("errorCode") == 0) {
                    callback.onCancel();
                } else {
                    String msg = jsonObject.getString("errorMsg");
                    if (TextUtils.isEmpty(msg)) {
                        callback.onError("数据异常");
                    } else {
                        callback.onError(msg);
                    }
                }

            } else {
                callback.onError("数据异常");
            }

            handler.clearRequest();

        } catch (JSONException e) {
            handler.error(e, "sendHeartbeat");
            callback.onError("数据异常");
            handler.clearRequest();
        }
    }
}
