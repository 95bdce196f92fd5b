/*
 * Result handler for addOrderInfo, created by PaymentManager.pay: it parses data into
 * SlPayResponse for the PayListener, or passes the failure message to onFailed.
 */
package com.sl.sdk.net.request;

import com.sl.sdk.api.impl.PayListener;
import com.sl.sdk.models.api.response.SlPayResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands the order made on the server (data: orderInfo, payType) to the listener.
 */
class PayRequestCallback extends ResultCallback {

    final PayListener callback;

    PayRequestCallback(RequestHandler handler, PayListener callback) {
        super(handler, "addOrderInfo");
        this.callback = callback;
    }

    @Override
    void onData(JSONObject jsonObject) throws JSONException {
        // A missing data object throws JSONException before the listener hears anything.
        callback.onSuccess(fromJson(jsonObject.getJSONObject("data"), SlPayResponse.class));
    }

    @Override
    void onFail(String msg) {
        callback.onFailed(msg);
    }
}
