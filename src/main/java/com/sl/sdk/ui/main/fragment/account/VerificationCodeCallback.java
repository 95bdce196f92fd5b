/*
 * Receives the reply to the SMS code request sent from SlSecurityBindingFragment. Both outcomes
 * hide the loading indicator and enable the phone field again. On failure the send button is
 * enabled too, so the user can retry at once.
 */
package com.sl.sdk.ui.main.fragment.account;

import android.graphics.Color;

import com.sl.sdk.api.impl.ResponseCallback;
import com.sl.sdk.utils.ResourceTypes;
import com.sl.sdk.utils.ResourceUtil;
import com.sl.sdk.utils.ToastUtil;


class VerificationCodeCallback implements ResponseCallback {
    final SlSecurityBindingFragment fragment;

    VerificationCodeCallback(SlSecurityBindingFragment slSecurityBindingFragment) {
        this.fragment = slSecurityBindingFragment;
    }

    @Override
    public void onSuccess(String json) {
        fragment.loadingHelper.hide();
        fragment.phoneLayout.setEnabled(true);
        // The send button stays disabled and gray while the countdown started here runs;
        // CountdownCallback enables it again when the countdown finishes.
        fragment.countDownTimer.start();
        fragment.sendCodeView.setBackgroundResource(ResourceUtil.getResourceId(fragment.getActivity(), ResourceTypes.drawableType, "sl_btn_gray_corners"));
        fragment.sendCodeView.setTextColor(Color.parseColor("#888888"));
        ToastUtil.getInstance().showMessage("验证码已发送，请查看手机短信");
    }

    @Override
    public void onFailed(String errorMessage) {
        fragment.loadingHelper.hide();
        fragment.phoneLayout.setEnabled(true);
        fragment.sendCodeView.setEnabled(true);
        ToastUtil.getInstance().showMessage(errorMessage);
    }
}
