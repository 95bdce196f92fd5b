/*
 * Receives the reply to the SMS-code request sent by SlMobilePhoneRegisterActivity, whose onClick
 * disabled the phone field and the send button and showed the loading dialog. Each outcome undoes
 * that for the phone field and the dialog; they differ in what happens to the send button.
 */
package com.sl.sdk.ui.main.register;

import android.graphics.Color;

import com.sl.sdk.api.impl.ResponseCallback;
import com.sl.sdk.utils.ResourceTypes;
import com.sl.sdk.utils.ResourceUtil;
import com.sl.sdk.utils.ToastUtil;

/**
 * 获取验证码
 */
class SmsCodeCallback implements ResponseCallback {

    /** Holder */
    final SlMobilePhoneRegisterActivity activity;

    /**
     * Constructor
     *
     * @param activity holder
     */
    SmsCodeCallback(SlMobilePhoneRegisterActivity activity) {
        this.activity = activity;
    }

    /**
     * 验证码发送结束
     * a.关闭“获取验证码”对话框
     * b.手机号可编辑
     * c.计时开始
     * d.发送验证码按钮样式改为灰色
     * e.提示“验证码已发送，请查看手机短信”
     */
    @Override
    public void onSuccess(String response) {
        activity.loadingDialog.hide();
        activity.phoneEdt.setEnabled(true);
        // The button stays disabled here. CountdownListener.onFinish re-enables it when the
        // countdown ends, and MobileTextWatcher leaves its gray style alone while the timer runs.
        activity.countdownTimer.start();
        activity.getSmsCodeTv.setBackgroundResource(ResourceUtil.getResourceId(activity.instance, ResourceTypes.drawableType, "sl_btn_gray_corners"));
        activity.getSmsCodeTv.setTextColor(Color.parseColor("#888888"));
        ToastUtil.getInstance().showMessage("验证码已发送，请查看手机短信");
    }

    /**
     * 验证码发送失败
     * <p>
     * a.关闭“获取验证码”对话框
     * b.手机号可编辑
     * c.发送验证码按钮可点击
     * d.提示返回错误信息
     *
     * @param errorMsg 错误信息
     */
    @Override
    public void onFailed(String errorMsg) {
        activity.loadingDialog.hide();
        activity.phoneEdt.setEnabled(true);
        // No countdown starts on failure, so the button is re-enabled at once for another try.
        activity.getSmsCodeTv.setEnabled(true);
        ToastUtil.getInstance().showMessage(errorMsg);
    }
}
