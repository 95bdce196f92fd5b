/*
 * Drives SlSecurityBindingFragment's send-code button while the countdown set up in initData runs.
 * Each tick relabels the button with the seconds left. When the countdown finishes, the button is
 * enabled again and gets the orange style and a plain resend label.
 */
package com.sl.sdk.ui.main.fragment.account;

import android.graphics.Color;

import com.sl.sdk.utils.ResourceTypes;
import com.sl.sdk.utils.ResourceUtil;
import com.sl.sdk.utils.TimerCallback;

class CountdownCallback implements TimerCallback {
    final SlSecurityBindingFragment fragment;

    CountdownCallback(SlSecurityBindingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.sendCodeView.setEnabled(true);
        fragment.sendCodeView.setBackgroundResource(ResourceUtil.getResourceId(fragment.getActivity(), ResourceTypes.drawableType, "sl_btn_orange_corners"));
        fragment.sendCodeView.setTextColor(Color.parseColor("#FF8800"));
        fragment.sendCodeView.setText("重新发送");
    }

    @Override
    public void onTick(long seconds) {
        fragment.sendCodeView.setText("重新发送(" + seconds + ")");
    }
}
