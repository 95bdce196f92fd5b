/*
 * Handles the reset-password reply: success saves the account name and opens the login screen, and
 * failure shows the error.
 */
package com.sl.sdk.ui.main;

import com.sl.sdk.api.impl.StatusListener;
import com.sl.sdk.utils.ToastUtil;

class ResetPasswordCallback implements StatusListener {
    final SlReSetPasswordActivity activity;

    ResetPasswordCallback(SlReSetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReset() {
        activity.loadingDialog.hide();
        ToastUtil.getInstance().showMessage("重置密码成功，请重新登录");
        // The user name is saved with an empty string as the second value before the login screen
        // opens.
        activity.saveUserInfo(activity.instance, activity.username, "");
        activity.startActivity(activity.instance, com.sl.sdk.ui.main.login.SlLoginActivity.class);
    }

    @Override
    public void onError(String err) {
        activity.loadingDialog.hide();
        ToastUtil.getInstance().showMessage(err);
    }
}
