/*
 * Handles the reply to a forgot-password SMS code request: success starts the countdown and grays
 * the send button, and failure shows the error and leaves the button usable.
 */
package com.sl.sdk.ui.main;

import android.graphics.Color;

import com.sl.sdk.api.impl.ResponseCallback;
import com.sl.sdk.utils.ResourceTypes;
import com.sl.sdk.utils.ResourceUtil;
import com.sl.sdk.utils.ToastUtil;

class ForgetPasswordSendCodeCallback implements ResponseCallback {
    final SlForGetPasswordActivity activity;

    ForgetPasswordSendCodeCallback(SlForGetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String msg) {
        activity.loadingDialog.hide();
        // The phone field is enabled again in both outcomes.
        activity.mobilePhoneLayout.setEnabled(true);
        // Success does not re-enable the send-code view; ForgetPasswordCountdownCallback.onFinish
        // enables it when the countdown ends.
        activity.countDownTimer.start();
        activity.getSmsCodeView.setBackgroundResource(ResourceUtil.getResourceId(activity.instance, ResourceTypes.drawableType, "sl_btn_gray_corners"));
        activity.getSmsCodeView.setTextColor(Color.parseColor("#888888"));
        ToastUtil.getInstance().showMessage("验证码已发送，请查看手机短信");
    }

    @Override
    public void onFailed(String err) {
        activity.loadingDialog.hide();
        activity.mobilePhoneLayout.setEnabled(true);
        // On failure it is re-enabled at once, so the user can retry without waiting.
        activity.getSmsCodeView.setEnabled(true);
        ToastUtil.getInstance().showMessage(err);
    }
}
