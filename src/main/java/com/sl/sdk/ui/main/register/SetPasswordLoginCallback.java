/*
 * Finishes the login that follows phone registration. On success it tags AppLog with the user id,
 * fills SdkManager's current user from the response, saves the username with the locally chosen
 * password, and then runs the bind-phone check on that user. On failure it hides the loading
 * dialog and shows the error. The dialog is passed in because the holder is a plain
 * SlBaseActivity.
 */
package com.sl.sdk.ui.main.register;

import com.sl.sdk.activity.SdkManager;
import com.sl.sdk.api.impl.UserResponseListener;
import com.sl.sdk.models.api.response.SlUserResponse;
import com.sl.sdk.ui.base.SlBaseActivity;
import com.sl.sdk.widget.LoadingHelper;
import com.sl.sdk.utils.ToastUtil;
import com.ss.android.common.applog.AppLog;

class SetPasswordLoginCallback implements UserResponseListener {

    /** Holder */
    final SlBaseActivity activity;
    final LoadingHelper loadingDialog;
    /**
     * The password chosen on the set-password screen. It is saved because the response is not read
     * for a password.
     */
    final String password;

    SetPasswordLoginCallback(SlBaseActivity activity, LoadingHelper loadingDialog, String password) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
        this.password = password;
    }

    @Override
    public void onSuccess(SlUserResponse response) {
        loadingDialog.hide();
        activity.log("login==>onSuccess", response);

        // user unique id
        AppLog.setUserUniqueID(response.getUserId());

        // Must run before checkBindMobilePhone, which receives this same current-user object and
        // would otherwise see stale data.
        SdkManager.getInstance().getCurrentUser().setFromResponse(response);
        // save user info
        activity.saveUserInfo(activity.instance, response.getUsername(), password);
        // Reached only after the user data is saved, so the bind step works with a stored account.
        activity.checkBindMobilePhone(activity.instance, SdkManager.getInstance().getCurrentUser());
    }

    @Override
    public void onFailed(String errorMsg) {
        loadingDialog.hide();
        // The screen stays open, so the player can retry.
        ToastUtil.getInstance().showMessage(errorMsg);
    }
}
