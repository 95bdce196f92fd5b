/*
 * Lazily created singleton that turns an SlSdkOrder into request fields and posts them through
 * RequestHandler. PayRequestCallback parses the result and passes it to the caller's PayListener.
 */
package com.sl.sdk.net.request;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sl.sdk.api.impl.PayListener;
import com.sl.sdk.models.SlSdkOrder;

/**
 * 下单: posts the order with the chosen pay way (12 支付宝, 9 微信, 7 银联) as "addOrderInfo", which
 * HttpClientHelper signs with paySign.
 */
public class PaymentManager {

    private static PaymentManager instance = null;

    private PaymentManager() {
    }

    public static synchronized PaymentManager getInstance() {
        if (null == instance) {
            instance = new PaymentManager();
        }
        return instance;
    }

    public void pay(SlSdkOrder order, int payWay, PayListener callback) {
        RequestHandler handler = RequestHandler.getInstance();
        // SlSdkOrder's field names become the keys through Gson. payWay is then added as a string,
        // e.g. 9 becomes "9", and it replaces any order field of the same name.
        JsonObject fields = new Gson().toJsonTree(order).getAsJsonObject();
        fields.addProperty("payWay", String.valueOf(payWay));
        handler.post("addOrderInfo", fields, new HeartbeatMapType(handler).getType(), new PayRequestCallback(handler, callback));
    }
}
