package com.sl.sdk.ui.main.pay;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * 支付提示弹窗
 * <p>
 */
class PayTipSubmitListener implements View.OnClickListener, DialogInterface.OnCancelListener {

    final SlPayActivity activity;
    final Dialog dialog;

    PayTipSubmitListener(SlPayActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Continues paying. It restores the pay screen hidden while the tip was shown and keeps the
     * activity open.
     */
    @Override
    public void onClick(View v) {
        activity.rootView.setVisibility(View.VISIBLE);
        dialog.dismiss();
    }

    /**
     * The back key cancels the dialog; the screen comes back as after a click.
     */
    @Override
    public void onCancel(DialogInterface d) {
        onClick(null);
    }
}
