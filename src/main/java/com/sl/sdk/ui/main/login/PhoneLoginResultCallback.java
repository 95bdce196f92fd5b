/*
 * Handles the result of the SMS-code login. A non-null response stops the code countdown, records
 * the user ID and tracking event, updates the SDK's current user, saves it and runs the
 * phone-binding check. A failure hides the loading indicator and shows the message.
 */
package com.sl.sdk.ui.main.login;

import com.sl.sdk.activity.SdkManager;
import com.sl.sdk.api.impl.UserInfoCallback;
import com.sl.sdk.models.api.response.SlUserResponse;
import com.sl.sdk.tracking.platform.AppLogTracker;
import com.sl.sdk.utils.ToastUtil;
import com.ss.android.common.applog.AppLog;

class PhoneLoginResultCallback implements UserInfoCallback {
    final SlMobilePhoneLoginActivity activity;

    PhoneLoginResultCallback(SlMobilePhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SlUserResponse response) {
        activity.loadingDialog.hide();
        // A null response only hides the loading indicator and leaves the screen as it is.
        if (response != null) {
            activity.loadingDialog.hide();
            activity.countDownHelper.cancel();
            activity.log("onSuccess", response);

            // user unique id
            AppLog.setUserUniqueID(response.getUserId());

            // 登录成功后，调用埋点接口发送数据
            AppLogTracker.getInstance().login("短信登录", true);
            // The user is saved with an empty password, because this login has no password.
            SdkManager.getInstance().getCurrentUser().setFromResponse(response);
            // save user info
            activity.saveUserInfo(activity.instance, response.getUsername(), "");
            activity.checkBindMobilePhone(activity.instance, SdkManager.getInstance().getCurrentUser());
        }
    }

    @Override
    public void onFailed(String response) {
        // The countdown is not cancelled here, so a code that was already sent can still be
        // entered.
        activity.loadingDialog.hide();
        ToastUtil.getInstance().showMessage(response);
    }

}
