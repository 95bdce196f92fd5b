/*
 * Receives the result of the bind-phone request sent from SlSecurityBindingFragment's submit
 * button; both outcomes hide that fragment's loading indicator and show a toast.
 */
package com.sl.sdk.ui.main.fragment.account;

import com.sl.sdk.activity.SdkManager;
import com.sl.sdk.api.impl.ErrorListener;
import com.sl.sdk.utils.ToastUtil;


class BindPhoneCallback implements ErrorListener {
    final SlSecurityBindingFragment fragment;
    final String phone;

    BindPhoneCallback(SlSecurityBindingFragment slSecurityBindingFragment, String phone) {
        this.fragment = slSecurityBindingFragment;
        this.phone = phone;
    }

    /**
     * The success path: it stops the resend countdown, saves the submitted phone on the current
     * user, then returns to the account page.
     */
    @Override
    public void onCancel() {
        fragment.loadingHelper.hide();
        fragment.countDownTimer.cancel();
        ToastUtil.getInstance().showMessage("绑定成功");
        SdkManager.getInstance().getCurrentUser().setPhone(phone);
        fragment.showAccount();
    }

    @Override
    public void onError(String errorMessage) {
        fragment.loadingHelper.hide();
        ToastUtil.getInstance().showMessage(errorMessage);
    }
}
