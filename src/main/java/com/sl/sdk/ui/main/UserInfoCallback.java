package com.sl.sdk.ui.main;

import com.sl.sdk.api.impl.UserInfoListener;
import com.sl.sdk.models.api.response.SlUserResponse;

/**
 * Result of loading user info for the user center.
 */
class UserInfoCallback implements UserInfoListener {
    final SlUserCenterActivity activity;

    UserInfoCallback(SlUserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SlUserResponse data) {
        // The loading dialog is dismissed on both success and failure.
        activity.progressDialog.hide();
        activity.log("getUserInfo", data);
        // The response is merged into the cached current user.
        com.sl.sdk.activity.SdkManager.getInstance().getCurrentUser().updateFromResponse(data);
        activity.log("CurrentUser", com.sl.sdk.activity.SdkManager.getInstance().getCurrentUser());
    }

    @Override
    public void onFailed(String err) {
        activity.progressDialog.hide();
        activity.log("getUserInfo", "error:" + err);
    }
}
