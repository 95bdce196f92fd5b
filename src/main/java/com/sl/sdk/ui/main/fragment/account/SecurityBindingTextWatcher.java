/*
 * Restyles the send-code and submit buttons of SlSecurityBindingFragment after an edit to the
 * phone field or the SMS code field. One instance is attached to each field, and each reads the
 * current text of both fields, so the result is the same whichever field changed.
 */
package com.sl.sdk.ui.main.fragment.account;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.sl.sdk.utils.ResourceTypes;
import com.sl.sdk.utils.ResourceUtil;

import java.util.regex.Pattern;

class SecurityBindingTextWatcher implements TextWatcher {
    final SlSecurityBindingFragment fragment;

    SecurityBindingTextWatcher(SlSecurityBindingFragment slSecurityBindingFragment) {
        this.fragment = slSecurityBindingFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String phone = fragment.phoneLayout.getText();
        String smsCode = fragment.smsCodeLayout.getText();
        // Accepts 11 digits made of a listed three-digit prefix and eight more digits: 13812345678
        // matches, while 15412345678 does not, because 154 is excluded.
        fragment.phoneRegex = "^((13[0-9])|(14[57])|(15[0-35-9])|(16[6])|(17[0135-8])|(18[0-9])|(19[89]))\\d{8}$";

        // While the countdown runs, the button keeps the gray look set by
        // VerificationCodeCallback, so typing cannot make it look usable early.
        if (!fragment.countDownTimer.isStarted()) {
            if (TextUtils.isEmpty(phone) || !Pattern.matches(fragment.phoneRegex, phone)) {
                fragment.sendCodeView.setBackgroundResource(ResourceUtil.getResourceId(fragment.getActivity(), ResourceTypes.drawableType, "sl_btn_gray_corners"));
                fragment.sendCodeView.setTextColor(Color.parseColor("#888888"));
            } else {
                fragment.sendCodeView.setBackgroundResource(ResourceUtil.getResourceId(fragment.getActivity(), ResourceTypes.drawableType, "sl_btn_orange_corners"));
                fragment.sendCodeView.setTextColor(Color.parseColor("#FF8800"));
            }
        }

        // The submit style checks only that both fields have text, not the phone pattern; onClick
        // validates again on submit.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(smsCode)) {
            fragment.submitButton.setBackgroundResource(ResourceUtil.getResourceId(fragment.getActivity(), ResourceTypes.drawableType, "sl_btn_gray"));
        } else {
            fragment.submitButton.setBackgroundResource(ResourceUtil.getResourceId(fragment.getActivity(), ResourceTypes.drawableType, "sl_btn_orange"));
        }
    }
}
