/*
 * Handles the real-name verification reply. Success records the identity on the current user,
 * reports login success through the SDK's login callback and closes the screen; failure keeps the
 * form open.
 */
package com.sl.sdk.ui.main;

import com.sl.sdk.api.impl.SwitchListener;
import com.sl.sdk.models.SlSdkUser;
import com.sl.sdk.utils.ToastUtil;

class RealNameAuthCallback implements SwitchListener {
    final SlRealNameActivity activity;
    final String realName;
    final String idNumber;

    RealNameAuthCallback(SlRealNameActivity activity, String realName, String idNumber) {
        this.activity = activity;
        this.realName = realName;
        this.idNumber = idNumber;
    }

    @Override
    public void onError(String err) {
        activity.loadingDialog.hide();
        ToastUtil.getInstance().showMessage(err);
    }

    @Override
    public void onResult(boolean success) {
        activity.loadingDialog.hide();
        if (success) {
            ToastUtil.getInstance().showMessage("实名认证成功");
            // The current user is updated before the login callback fires, so anything reading it
            // afterwards sees identity 1 and the submitted name and number.
            com.sl.sdk.activity.SdkManager.getInstance().getCurrentUser().setIdentity(1);
            com.sl.sdk.activity.SdkManager.getInstance().getCurrentUser().setIdName(realName);
            com.sl.sdk.activity.SdkManager.getInstance().getCurrentUser().setIdNumber(idNumber);
            // The callback gets a new SlSdkUser holding the user ID, the user name and the token
            // as its session ID.
            SlSdkUser sdkUser = new SlSdkUser();
            sdkUser.setUserID(com.sl.sdk.activity.SdkManager.getInstance().getCurrentUser().getUserId());
            sdkUser.setUserName(com.sl.sdk.activity.SdkManager.getInstance().getCurrentUser().getUserName());
            sdkUser.setSessionID(com.sl.sdk.activity.SdkManager.getInstance().getCurrentUser().getToken());
            com.sl.sdk.activity.SdkManager.getInstance().getLoginCallback().onSuccess(sdkUser);

            com.sl.sdk.activity.SdkManager.getInstance().getFloatMenu().show();

            activity.closeActivity(activity.instance);
        } else {
            // A false result leaves the form open so it can be submitted again.
            ToastUtil.getInstance().showMessage("实名认证失败，请稍后重新提交");
        }
    }
}
