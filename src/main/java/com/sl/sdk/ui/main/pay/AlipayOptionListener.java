/*
 * Click handler for the Alipy row of SlPayActivity's pay-way dialog: it records the choice, shows
 * the pay screen again and dismisses the dialog.
 */
package com.sl.sdk.ui.main.pay;

import android.app.Dialog;
import android.view.View;

import com.sl.sdk.models.SlPayWayTypeName;

/**
 * 选择支付宝支付
 * <p>
 */
class AlipayOptionListener implements View.OnClickListener {

    final SlPayActivity activity;
    final Dialog dialog;

    AlipayOptionListener(SlPayActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // This is set before updatePayWayView runs, because that method reads it.
        activity.payWayType = SlPayWayTypeName.Alipy;
        activity.updatePayWayView();
        activity.rootView.setVisibility(View.VISIBLE);
        dialog.dismiss();
    }
}
