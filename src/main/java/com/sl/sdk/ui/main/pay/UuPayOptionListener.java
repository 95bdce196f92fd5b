/*
 * Click handler for the UuPay row of SlPayActivity's pay-way dialog: it records the choice, shows
 * the pay screen again and dismisses the dialog.
 */
package com.sl.sdk.ui.main.pay;

import android.app.Dialog;
import android.view.View;

import com.sl.sdk.models.SlPayWayTypeName;

/**
 * 描述：选择银联支付
 * <p>
 */
class UuPayOptionListener implements View.OnClickListener {

    final SlPayActivity activity;
    final Dialog dialog;

    UuPayOptionListener(SlPayActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // This must come before updatePayWayView, which turns it into payWayNum 7.
        activity.payWayType = SlPayWayTypeName.UuPay;
        activity.updatePayWayView();
        activity.rootView.setVisibility(View.VISIBLE);
        dialog.dismiss();
    }
}
