/*
 * Click handler for the WeChat row of SlPayActivity's pay-way dialog: it records the choice, shows
 * the pay screen again and dismisses the dialog.
 */
package com.sl.sdk.ui.main.pay;

import android.app.Dialog;
import android.view.View;

import com.sl.sdk.models.SlPayWayTypeName;

/**
 * 描述：选择微信支付
 * <p>
 */
class WeChatOptionListener implements View.OnClickListener {

    final SlPayActivity activity;
    final Dialog dialog;

    WeChatOptionListener(SlPayActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Set first because updatePayWayView turns it into payWayNum 9, and that value makes the
        // pay button check that WeChat is installed.
        activity.payWayType = SlPayWayTypeName.WeChat;
        activity.updatePayWayView();
        activity.rootView.setVisibility(View.VISIBLE);
        dialog.dismiss();
    }
}
