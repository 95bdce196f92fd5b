package com.sl.sdk.ui.main.register;

import android.graphics.Color;

import com.sl.sdk.utils.ResourceTypes;
import com.sl.sdk.utils.ResourceUtil;
import com.sl.sdk.utils.TimerCallback;

/**
 * 获取验证码的倒数计时监听
 */
class CountdownListener implements TimerCallback {

    /** Holder */
    final SlMobilePhoneRegisterActivity activity;

    /**
     * Constructor
     *
     * @param activity holder
     */
    CountdownListener(SlMobilePhoneRegisterActivity activity) {
        this.activity = activity;
    }

    /**
     * 计时结束，发送验证码按钮变为可点击，样式改为橙色
     */
    @Override
    public void onFinish() {
        // The button was disabled when the code was sent and stays so until the countdown ends.
        activity.getSmsCodeTv.setEnabled(true);
        activity.getSmsCodeTv.setBackgroundResource(ResourceUtil.getResourceId(activity.instance, ResourceTypes.drawableType, "sl_btn_orange_corners"));
        activity.getSmsCodeTv.setTextColor(Color.parseColor("#FF8800"));
        activity.getSmsCodeTv.setText("重新发送");
    }

    /**
     * 计时中，发送验证码按钮上显示的倒计时时间
     *
     * @param seconds 倒计时时间
     */
    @Override
    public void onTick(long seconds) {
        // seconds is shown exactly as CountDownHelper passes it, with no unit
        // conversion.
        activity.getSmsCodeTv.setText("重新发送(" + seconds + ")");
    }
}
