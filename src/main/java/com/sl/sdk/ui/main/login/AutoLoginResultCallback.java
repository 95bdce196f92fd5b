/*
 * Receives the result of the one-tap auto-login. On success it records the user ID and tracking
 * event, updates the SDK's current user, saves the credentials and goes on to the phone-binding
 * check. On failure it reports the error, logs out and reopens the normal login screen.
 */
package com.sl.sdk.ui.main.login;

import com.sl.sdk.activity.SdkManager;
import com.sl.sdk.api.impl.UserResponseListener;
import com.sl.sdk.models.api.response.SlUserResponse;
import com.sl.sdk.models.user.SlUser;
import com.sl.sdk.tracking.platform.AppLogTracker;
import com.sl.sdk.utils.ToastUtil;
import com.ss.android.common.applog.AppLog;

class AutoLoginResultCallback implements UserResponseListener {
    final SlAutoLoginActivity activity;
    final SlUser userInfo;

    AutoLoginResultCallback(SlAutoLoginActivity activity, SlUser userInfo) {
        this.activity = activity;
        this.userInfo = userInfo;
    }

    @Override
    public void onSuccess(SlUserResponse response) {
        // A success that arrives after the activity started switching away is dropped, so no
        // second user state is written.
        if (activity.isSwitching) {
            return;
        }
        activity.log("login==>onSuccess", response);

        AppLog.setUserUniqueID(response.getUserId());

        // 记录一键登录状态
        AppLogTracker.getInstance().login("一键登录", true);

        SdkManager.getInstance().getCurrentUser().setFromResponse(response);
        // The name is taken from the server response, but the password is the one kept with the
        // stored user, because the response carries none.
        activity.saveUserInfo(activity.instance, response.getUsername(), userInfo.getUserPassword());

        // Runs after the current user has been updated, so the check sees the new login.
        activity.checkBindMobilePhone(activity.instance, SdkManager.getInstance().getCurrentUser());
    }

    @Override
    public void onFailed(String errorMsg) {
        ToastUtil.getInstance().showMessage(errorMsg);
        // 登录失败回调.
        SdkManager.getInstance().getLoginCallback().onFailed(errorMsg);
        // 记录登录状态
        AppLogTracker.getInstance().login("一键登录", false);

        // 登录失败后重新进入登陆界面.
        activity.isSwitching = true;
        // Setting isSwitching first blocks any pending countdown or late success. The logout then
        // clears the session before the login screen opens.
        SdkManager.getInstance().logout();
        activity.startActivity(activity.instance, SlLoginActivity.class);
    }

}
