/*
 * Result handler for UserApi's getOrderInfo, turning the data array into SlRechargeBean objects
 * for the RechargeListListener.
 */
package com.sl.sdk.net.request;

import com.sl.sdk.api.impl.RechargeListListener;
import com.sl.sdk.models.SlRechargeBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands one page of orders (the data array) to the listener.
 */
class OrderInfoRequestCallback extends ResultCallback {

    final RechargeListListener callback;

    OrderInfoRequestCallback(UserApi api, RechargeListListener callback) {
        super(api, "getOrderInfo");
        this.callback = callback;
    }

    @Override
    void onData(JSONObject jsonObject) throws JSONException {
        JSONArray data = jsonObject.getJSONArray("data");
        List<SlRechargeBean> list = new ArrayList<>();
        // Elements are parsed in order, so the list keeps the server's order. An empty array still
        // calls onSuccess with an empty list, and a non-object element throws JSONException before
        // any callback.
        for (int i = 0; i < data.length(); i++) {
            list.add(fromJson(data.getJSONObject(i), SlRechargeBean.class));
        }
        callback.onSuccess(list);
    }

    @Override
    void onFail(String msg) {
        callback.onFailed(msg);
    }
}
