/*
 * Handles the phone-register reply on the set-password screen. On success it reports the
 * registration to the GDT and AppLog trackers and then logs in with the stored phone number and
 * the new password. On failure it shows the server message and reports a failed registration. The
 * loading dialog is hidden on both paths.
 */
package com.sl.sdk.ui.main.register;

import com.sl.sdk.api.impl.UserLoginCallback;
import com.sl.sdk.models.api.response.SlUserResponse;
import com.sl.sdk.tracking.platform.AppLogTracker;
import com.sl.sdk.tracking.platform.GdtTracker;
import com.sl.sdk.utils.ToastUtil;
import com.ss.android.common.applog.AppLog;

class RegisterResultCallback implements UserLoginCallback {

    /** Holder */
    final SlSetPasswordActivity activity;
    /**
     * The password the player just set, kept so the follow-up login can use it.
     */
    final String password;

    RegisterResultCallback(SlSetPasswordActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void onSuccess(SlUserResponse response) {
        activity.loadingDialog.hide();
        // A null response only hides the dialog: nothing is tracked, no login starts and no
        // message is shown.
        if (null != response) {
            activity.log("phoneRegister==>onSuccess", response);

            // GDT 注册
            GdtTracker.getInstance().logEvent(activity.instance, "MOBILEAPP_REGISTER");

            AppLog.setUserUniqueID(response.getUserId());
            AppLogTracker.getInstance().register("手机注册", true);

            // 用手机号登录
            activity.loginWithPhone(activity.mobilePhone, password);
        }
    }

    @Override
    public void onFailed(String errorMsg) {
        activity.loadingDialog.hide();

        ToastUtil.getInstance().showMessage(errorMsg);
        // The failure is reported under the same label as the success event, with false as the
        // outcome.
        AppLogTracker.getInstance().register("手机注册", false);
    }
}
