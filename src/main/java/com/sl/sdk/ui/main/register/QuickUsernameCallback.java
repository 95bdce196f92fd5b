/*
 * Fills the username field of SlQuickRegisterActivity with a generated name fetched at startup,
 * then moves focus to the password field; on failure it hides the loading dialog and shows the
 * error.
 */
package com.sl.sdk.ui.main.register;

import com.sl.sdk.api.impl.ShareListener;
import com.sl.sdk.utils.ToastUtil;

class QuickUsernameCallback implements ShareListener {

    /** Holder */
    final SlQuickRegisterActivity activity;

    /**
     * Constructor
     *
     * @param activity holder
     */
    QuickUsernameCallback(SlQuickRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String username) {
        activity.loadingDialog.hide();

        // The prefix added below counts toward the 6 to 16 character limit checked on submit, so a
        // 5-character name from the server becomes 7 characters long.
        activity.log("getQuickUserName", "username:" + username);

        // 前端拼接“Sl”
        activity.usernameEdt.setText("Sl" + username);

        activity.passwordEdt.getFocus();
    }

    @Override
    public void onFailed(String errorMsg) {
        activity.loadingDialog.hide();

        activity.log("getQuickUserName", "error:" + errorMsg);
        ToastUtil.getInstance().showMessage(errorMsg);
    }
}
