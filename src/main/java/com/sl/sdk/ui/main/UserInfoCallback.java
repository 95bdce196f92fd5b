/*
 * Handles the user-info reply. Success merges the response into the current user and refreshes the
 * account fragments; failure closes the dialog and logs the error.
 */
package com.sl.sdk.ui.main;

import com.sl.sdk.api.impl.UserInfoListener;
import com.sl.sdk.models.api.response.SlUserResponse;
import com.sl.sdk.ui.main.fragment.account.SlAccountFragment;

class UserInfoCallback implements UserInfoListener {
    final SlUserCenterActivity activity;

    UserInfoCallback(SlUserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SlUserResponse data) {
        activity.progressDialog.hide();
        activity.log("getUserInfo", data);
        // The current user is updated first, so initData below reads the new values.
        com.sl.sdk.activity.SdkManager.getInstance().getCurrentUser().updateFromResponse(data);
        activity.log("CurrentUser", com.sl.sdk.activity.SdkManager.getInstance().getCurrentUser());
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only SlAccountFragment instances that currently have a view are refreshed.
            if (f instanceof SlAccountFragment && f.getView() != null) ((SlAccountFragment) f).initData();
        }
    }

    @Override
    public void onFailed(String err) {
        // On failure the progress dialog still closes, but no message is shown and the data on
        // screen stays as it was.
        activity.progressDialog.hide();
        activity.log("getUserInfo", "error:" + err);
    }
}
