/*
 * Receives the result of a password change for SlChangePasswordFragment, and both outcomes hide
 * the loading dialog first. onStart broadcasts a ChangePassword action, addressed by
 * SlUserCenterActivity's simple name, and leaves the rest to whatever receives it. onError logs
 * the message and shows it as a toast.
 */
package com.sl.sdk.ui.main.fragment.account;

import com.sl.sdk.api.impl.EventListener;
import com.sl.sdk.models.SlReceiverAction;
import com.sl.sdk.ui.main.SlUserCenterActivity;
import com.sl.sdk.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

class ChangePasswordListener implements EventListener {
    final SlChangePasswordFragment fragment;

    ChangePasswordListener(SlChangePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.loadingDialog.hide();
        Map<String, String> map = new HashMap<>();
        map.put("action", SlReceiverAction.ChangePassword.name());
        fragment.sendBroadCast(fragment.getActivity(), SlUserCenterActivity.class.getSimpleName(), map);
    }

    @Override
    public void onError(String errorMessage) {
        fragment.loadingDialog.hide();
        fragment.log("changePassword", "error:" + errorMessage);
        ToastUtil.getInstance().showMessage(errorMessage);
    }
}
