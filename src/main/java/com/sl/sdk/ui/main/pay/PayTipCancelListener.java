/*
 * Cancel button of the tip dialog opened by SlPayActivity's close icon: it dismisses the dialog,
 * then passes instance to closeActivity.
 */
package com.sl.sdk.ui.main.pay;

import android.app.Dialog;
import android.view.View;

/**
 * 支付提示弹窗
 * <p>
 */
class PayTipCancelListener implements View.OnClickListener {

	
	final SlPayActivity activity;
	final Dialog dialog;
	
	 PayTipCancelListener(SlPayActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.closeActivity(activity.instance);
	}
}
