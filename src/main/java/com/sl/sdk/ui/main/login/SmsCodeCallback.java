/*
 * Handles the result of an SMS-code request. On success it starts the resend countdown and greys
 * the button; on failure it enables the inputs again and shows the message.
 */
package com.sl.sdk.ui.main.login;

import android.graphics.Color;

import com.sl.sdk.api.impl.ResponseCallback;
import com.sl.sdk.utils.ResourceTypes;
import com.sl.sdk.utils.ResourceUtil;
import com.sl.sdk.utils.ToastUtil;

class SmsCodeCallback implements ResponseCallback {
    final SlMobilePhoneLoginActivity activity;

    SmsCodeCallback(SlMobilePhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        activity.loadingDialog.hide();
        // The phone field is enabled again, but the send button stays disabled until
        // MobileCountdownListener.onFinish.
        activity.phoneInput.setEnabled(true);

        // 开启验证码倒计时
        activity.countDownHelper.start();

        // Grey styling matches the disabled, counting-down button, and PhoneInputWatcher leaves it
        // alone while the countdown runs.
        activity.sendCodeView.setBackgroundResource(ResourceUtil.getResourceId(activity.instance, ResourceTypes.drawableType, "sl_btn_gray_corners"));
        activity.sendCodeView.setTextColor(Color.parseColor("#888888"));
        ToastUtil.getInstance().showMessage("验证码已发送，请查看手机短信");
    }

    @Override
    public void onFailed(String response) {
        activity.loadingDialog.hide();
        // On failure both controls are enabled, so the user can retry at once.
        activity.phoneInput.setEnabled(true);
        activity.sendCodeView.setEnabled(true);
        ToastUtil.getInstance().showMessage(response);
    }

}
