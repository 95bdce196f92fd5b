package com.sl.sdk.ui.main.pay;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * 支付方式选择弹窗
 * <p>
 */
class PayWayDialogCloseListener implements View.OnClickListener, DialogInterface.OnCancelListener {

    final SlPayActivity activity;
    final Dialog dialog;

    PayWayDialogCloseListener(SlPayActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Closes the pay way dialog without changing the choice and shows the hidden pay screen again.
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
