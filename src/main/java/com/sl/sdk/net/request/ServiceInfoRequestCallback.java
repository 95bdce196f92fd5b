/*
 * Turns a getServiceInfo reply into an SlCustomerServiceBean for a CustomerServiceListener. The
 * handler is a RequestHandler, and ResultCallback clears that handler's pending request after the
 * listener runs.
 */
package com.sl.sdk.net.request;

import com.sl.sdk.api.impl.CustomerServiceListener;
import com.sl.sdk.models.SlCustomerServiceBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands the customer-service info in data to the listener.
 */
class ServiceInfoRequestCallback extends ResultCallback {

    final CustomerServiceListener callback;

    ServiceInfoRequestCallback(RequestHandler handler, CustomerServiceListener callback) {
        super(handler, "getServiceInfo");
        this.callback = callback;
    }

    @Override
    void onData(JSONObject jsonObject) throws JSONException {
        // Runs only for errorCode 0. A missing data object or one Gson rejects reaches onFailed as
        // 数据异常.
        callback.onSuccess(fromJson(jsonObject.getJSONObject("data"), SlCustomerServiceBean.class));
    }

    @Override
    void onFail(String msg) {
        callback.onFailed(msg);
    }
}
