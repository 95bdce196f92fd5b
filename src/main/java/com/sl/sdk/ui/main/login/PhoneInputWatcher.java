/*
 * Text watcher shared by the phone and SMS-code fields. After every change it recolours the
 * send-code button by whether the phone number matches the pattern, and the login button by
 * whether both fields are filled.
 */
package com.sl.sdk.ui.main.login;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.sl.sdk.utils.ResourceTypes;
import com.sl.sdk.utils.ResourceUtil;

import java.util.regex.Pattern;

class PhoneInputWatcher implements TextWatcher {
    final SlMobilePhoneLoginActivity activity;

    PhoneInputWatcher(SlMobilePhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {

        // Both fields are read on every call, so one watcher instance works for either field.
        String phone = activity.phoneInput.getText();
        String smsCode = activity.smsCodeInput.getText();
        // The pattern needs exactly 11 digits: a listed prefix such as 138 and eight more digits,
        // so "13812345678" matches and "12812345678" does not.
        activity.phoneRegex = "^((13[0-9])|(14[57])|(15[0-35-9])|(16[6])|(17[0135-8])|(18[0-9])|(19[89]))\\d{8}$";
        // 验证码
        if (!activity.countDownHelper.isStarted()) {
            // While a countdown runs the button keeps its grey countdown look, whatever is typed.
            if (TextUtils.isEmpty(phone) || (!Pattern.matches(activity.phoneRegex, phone))) {
                activity.sendCodeView.setBackgroundResource(ResourceUtil.getResourceId(activity.instance, ResourceTypes.drawableType, "sl_btn_gray_corners"));
                activity.sendCodeView.setTextColor(Color.parseColor("#888888"));
            }
            else {
                activity.sendCodeView.setBackgroundResource(ResourceUtil.getResourceId(activity.instance, ResourceTypes.drawableType, "sl_btn_orange_corners"));
                activity.sendCodeView.setTextColor(Color.parseColor("#FF8800"));
            }
        }

        // 登录按钮
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(smsCode)) {
            // The login button checks only that both fields are non-empty; the phone pattern is
            // checked again on click.
            activity.loginButton.setBackgroundResource(ResourceUtil.getResourceId(activity.instance, ResourceTypes.drawableType, "sl_btn_gray"));
        }
        else {
            activity.loginButton.setBackgroundResource(ResourceUtil.getResourceId(activity.instance, ResourceTypes.drawableType, "sl_btn_orange"));
        }
    }
}
