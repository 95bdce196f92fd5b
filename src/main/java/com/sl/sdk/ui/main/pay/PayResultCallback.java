/*
 * Takes the result of PaymentManager.pay for SlPayActivity and hides its loadingDialog first in
 * both outcomes. A success either opens the H5 pay plugin on top of the current screen, or goes to
 * SlWebActivity and calls closeActivity. A failure shows the message and calls closeActivity.
 */
package com.sl.sdk.ui.main.pay;

import com.sl.sdk.api.impl.PayListener;
import com.sl.sdk.models.api.response.SlPayResponse;
import com.sl.sdk.ui.main.SlWebActivity;
import com.sl.sdk.utils.ToastUtil;
import com.swiftfintech.pay.MainApplication;
import com.swiftfintech.pay.activity.PayPlugin;
import com.swiftfintech.pay.bean.RequestMsg;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付
 * <p>
 */
class PayResultCallback implements PayListener {

    final SlPayActivity activity;

    PayResultCallback(SlPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SlPayResponse response) {
        activity.loadingDialog.hide();
        // Only the exact string "13" takes the plugin path. The order info becomes the plugin's
        // token id, and this activity is not closed.
        if ("13".equals(response.getPayType())) {

            RequestMsg requestMsg = new RequestMsg();
            requestMsg.setTokenId(response.getOrderInfo());
            requestMsg.setTradeType(MainApplication.PAY_NEW_ZFB_WAP);
            PayPlugin.unifiedH5Pay(activity.instance,
                    requestMsg);

        } else {
            // Every other pay type, null included, goes to SlWebActivity with the order info as
            // "dataUrl" and the pay type as "payType".
            Map<String, String> body = new HashMap<String, String>();
            body.put("dataUrl", response.getOrderInfo());
            body.put("payType", response.getPayType());
            activity.startActivity(activity.instance, SlWebActivity.class, body);
            activity.closeActivity(activity.instance);
        }
    }

    @Override
    public void onFailed(String errorMessage) {
        activity.loadingDialog.hide();
        ToastUtil.getInstance().showMessage(errorMessage);
        activity.closeActivity(activity.instance);
    }
}
