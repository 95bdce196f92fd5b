/*
 * Handles the submit button on the account dialog that SdkManager.showAccountDialog builds. It
 * closes the dialog, stores false under "SlIsShowHardCoreAccount" so the flag reads as cleared,
 * and then starts the login flow.
 */
package com.sl.sdk.activity;

import android.app.Dialog;
import android.view.View;

import com.sl.sdk.utils.SharedPrefsUtil;

class AccountDialogClickListener implements View.OnClickListener {
    final Dialog dialog;
    final SdkManager sdkManager;

    AccountDialogClickListener(SdkManager sdkManager, Dialog dialog) {
        this.sdkManager = sdkManager;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dialog.dismiss();
        SharedPrefsUtil.putValue(this.sdkManager.activity, "SlIsShowHardCoreAccount", false);
        this.sdkManager.startLogin();
    }
}
