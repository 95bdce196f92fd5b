/*
 * Countdown callback for the SMS-code button on the phone login screen. Each tick shows the
 * remaining count in the button text; at the end the button is enabled and restyled for resending.
 */
package com.sl.sdk.ui.main.login;

import android.graphics.Color;

import com.sl.sdk.utils.ResourceTypes;
import com.sl.sdk.utils.ResourceUtil;
import com.sl.sdk.utils.TimerCallback;

class MobileCountdownListener implements TimerCallback {
    final SlMobilePhoneLoginActivity activity;

    MobileCountdownListener(SlMobilePhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTick(long remaining) {
        // For example, with 42 remaining the button reads "重新发送(42)".
        activity.sendCodeView.setText("重新发送(" + remaining + ")");
    }

    @Override
    public void onFinish() {
        // This is the only place shown that enables the send button after a successful code
        // request, because SmsCodeCallback leaves it disabled.
        activity.sendCodeView.setEnabled(true);
        activity.sendCodeView.setBackgroundResource(ResourceUtil.getResourceId(activity.instance, ResourceTypes.drawableType, "sl_btn_orange_corners"));
        activity.sendCodeView.setTextColor(Color.parseColor("#FF8800"));
        activity.sendCodeView.setText("重新发送");
    }
}
