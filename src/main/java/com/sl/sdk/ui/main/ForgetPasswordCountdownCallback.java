/*
 * Drives the send-code button on the forgot-password screen during the resend countdown: each tick
 * shows the remaining count, and the finish restores the button.
 */
package com.sl.sdk.ui.main;

import android.graphics.Color;

import com.sl.sdk.utils.ResourceTypes;
import com.sl.sdk.utils.ResourceUtil;
import com.sl.sdk.utils.TimerCallback;

class ForgetPasswordCountdownCallback implements TimerCallback {
    final SlForGetPasswordActivity activity;

    ForgetPasswordCountdownCallback(SlForGetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // When the countdown ends, the button is enabled again, styled orange and labelled "重新发送"
        // (resend), so a new code can be requested.
        activity.getSmsCodeView.setEnabled(true);
        activity.getSmsCodeView.setBackgroundResource(ResourceUtil.getResourceId(activity.instance, ResourceTypes.drawableType, "sl_btn_orange_corners"));
        activity.getSmsCodeView.setTextColor(Color.parseColor("#FF8800"));
        activity.getSmsCodeView.setText("重新发送");
    }

    @Override
    public void onTick(long seconds) {
        // The tick value is shown unchanged, e.g. "重新发送(30)" for `seconds` = 30.
        activity.getSmsCodeView.setText("重新发送(" + seconds + ")");
    }
}
