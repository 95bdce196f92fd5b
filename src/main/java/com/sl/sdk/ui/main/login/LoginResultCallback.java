/*
 * Handles the result of an account-and-password login. On success it records the user ID and
 * tracking event, updates the SDK's current user, saves the credentials and runs the phone-binding
 * check. On failure it shows the error, tracks it and tells the game's login callback.
 */
package com.sl.sdk.ui.main.login;

import com.sl.sdk.activity.SdkManager;
import com.sl.sdk.api.impl.UserResponseListener;
import com.sl.sdk.models.api.response.SlUserResponse;
import com.sl.sdk.tracking.platform.AppLogTracker;
import com.sl.sdk.utils.ToastUtil;
import com.ss.android.common.applog.AppLog;

class LoginResultCallback implements UserResponseListener {
    final SlLoginActivity activity;

    LoginResultCallback(SlLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SlUserResponse response) {
        // The loading indicator is hidden on both outcomes, so the form does not stay blocked.
        activity.loadingHelper.hide();
        activity.log("login==>onSuccess", response);

        // user unique id
        AppLog.setUserUniqueID(response.getUserId());

        // 登录成功后，调用埋点接口发送数据
        AppLogTracker.getInstance().login("账号登录", true);
        // The current user is updated before it is saved and checked, because the check reads it
        // back from SdkManager.
        SdkManager.getInstance().getCurrentUser().setFromResponse(response);
        // save user info
        activity.saveUserInfo(activity.instance, response.getUsername(), activity.passwordEdit.getText().toString().trim());
        // Called last, with the user that was just set from the response.
        activity.checkBindMobilePhone(activity.instance, SdkManager.getInstance().getCurrentUser());
    }

    @Override
    public void onFailed(String errorMsg) {
        // A failure leaves the form as it was, so the user can correct it and try again.
        activity.loadingHelper.hide();
        ToastUtil.getInstance().showMessage(errorMsg);
        // 记录登录状态
        AppLogTracker.getInstance().login("账号登录", false);

        // 登录失败回调.
        SdkManager.getInstance().getLoginCallback().onFailed(errorMsg);
    }

}
