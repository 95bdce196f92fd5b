/*
 * Handles the answer to a phone-binding request. In this class onCancel is the success path and
 * onError is the failure path.
 */
package com.sl.sdk.ui.main;

import com.sl.sdk.activity.SdkManager;
import com.sl.sdk.api.impl.ErrorListener;
import com.sl.sdk.utils.ToastUtil;

class MobileBindResultCallback implements ErrorListener {
    final SlMobilePhoneBindActivity activity;
    final String phone;

    MobileBindResultCallback(SlMobilePhoneBindActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onCancel() {
        activity.loadingDialog.hide();
        activity.countDownTimer.cancel();
        ToastUtil.getInstance().showMessage("绑定成功");
        // Only the skip path stores the bound phone on the current user before calling
        // checkNotice. The close path just closes the screen, and if neither view is visible the
        // screen stays open.
        if (activity.skipView.getVisibility() == android.view.View.VISIBLE) {
            SdkManager.getInstance().getCurrentUser().setPhone(phone);
            activity.checkNotice(activity.instance, activity.sessionBean);
        } else if (activity.closeView.getVisibility() == android.view.View.VISIBLE) {
            activity.closeActivity(activity.instance);
        }
    }

    @Override
    public void onError(String err) {
        activity.loadingDialog.hide();
        ToastUtil.getInstance().showMessage(err);
    }
}
