/*
 * Recolors the two buttons of SlMobilePhoneRegisterActivity after every edit of either the phone
 * field or the SMS-code field, with one instance attached to each field. Each call reads both
 * fields from the activity, so it does not matter which field changed.
 */
package com.sl.sdk.ui.main.register;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.sl.sdk.utils.ResourceTypes;
import com.sl.sdk.utils.ResourceUtil;

import java.util.regex.Pattern;

class MobileTextWatcher implements TextWatcher {

    /** Holder */
    final SlMobilePhoneRegisterActivity activity;

    /**
     * Constructor
     *
     * @param activity holder
     */
    MobileTextWatcher(SlMobilePhoneRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String phone = activity.phoneEdt.getText();
        String smsCode = activity.smsCodeEdt.getText();
        // Matches an 11-digit number with one of the listed prefixes. For example, "13812345678"
        // matches because "138" fits 13[0-9] and \d{8} takes the remaining "12345678". A 10-digit
        // number fails.
        activity.phoneRegex = "^((13[0-9])|(14[57])|(15[0-35-9])|(16[6])|(17[0135-8])|(18[0-9])|(19[89]))\\d{8}$";

        // While the countdown runs, the send-code button keeps the gray style SmsCodeCallback gave
        // it; skipping this block keeps typing from turning it orange mid-countdown.
        if (!activity.countdownTimer.isStarted()) {
            if (TextUtils.isEmpty(phone) || !Pattern.matches(activity.phoneRegex, phone)) {
                activity.getSmsCodeTv.setBackgroundResource(ResourceUtil.getResourceId(activity.instance, ResourceTypes.drawableType, "sl_btn_gray_corners"));
                activity.getSmsCodeTv.setTextColor(Color.parseColor("#888888"));
            } else {
                activity.getSmsCodeTv.setBackgroundResource(ResourceUtil.getResourceId(activity.instance, ResourceTypes.drawableType, "sl_btn_orange_corners"));
                activity.getSmsCodeTv.setTextColor(Color.parseColor("#FF8800"));
            }
        }

        // The register button only needs both fields to be non-empty; the phone format is checked
        // again on click.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(smsCode)) {
            activity.registerBtn.setBackgroundResource(ResourceUtil.getResourceId(activity.instance, ResourceTypes.drawableType, "sl_btn_gray"));
        } else {
            activity.registerBtn.setBackgroundResource(ResourceUtil.getResourceId(activity.instance, ResourceTypes.drawableType, "sl_btn_orange"));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
