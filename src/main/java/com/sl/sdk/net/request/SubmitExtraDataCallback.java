/*
 * Turns the reply to a submit-extra-data request into calls on ISlSdkSubmitExtraDataCallback.
 * errorCode 0 gives onSuccess with no payload. Any other code gives onFailed with the server's
 * errorMsg, or a fixed data-error text when it is empty. A transport failure gives onFailed with a
 * network-error text, and the handler's clearRequest runs after every outcome.
 */
package com.sl.sdk.net.request;

import android.text.TextUtils;

import com.sl.sdk.api.impl.JsonResultListener;
import com.sl.sdk.api.impl.sdk.ISlSdkSubmitExtraDataCallback;

import org.json.JSONException;
import org.json.JSONObject;

class SubmitExtraDataCallback implements JsonResultListener {

    final RequestHandler handler ;
    final ISlSdkSubmitExtraDataCallback callback ;

    SubmitExtraDataCallback(RequestHandler handler, ISlSdkSubmitExtraDataCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void onFailed(String error) {
        callback.onFailed("网络异常");
        handler.clearRequest();
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {

        try {
            if (jsonObject != null && !jsonObject.equals("")) {

                // 验证
                if (jsonObject.getInt("errorCode") == 0) {

                    callback.onSuccess();


                } else {
                    String msg = jsonObject.getString("errorMsg");
                    if (TextUtils.isEmpty(msg)) {
                        callback.onFailed("数据异常");
                    } else {
                        callback.onFailed(msg);
                    }
                }

            } else {
                callback.onFailed("数据异常");
            }

            handler.clearRequest();

        } catch (JSONException e) {
            // Also reached when errorCode or errorMsg is absent, since getInt and getString throw
            // JSONException for missing keys; submitExtraData tags the log entry.
            handler.error(e, "submitExtraData");
            callback.onFailed("数据异常");
            handler.clearRequest();
        }
    }
}
