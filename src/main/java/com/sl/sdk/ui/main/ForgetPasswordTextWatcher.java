/*
 * Restyles the forgot-password form after each text change. The send-code button turns orange only
 * for a phone that matches the pattern, and the submit button only when both fields hold text.
 */
package com.sl.sdk.ui.main;

class ForgetPasswordTextWatcher implements android.text.TextWatcher {
    final SlForGetPasswordActivity activity;

    ForgetPasswordTextWatcher(SlForGetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(android.text.Editable editable) {
        String phone = activity.mobilePhoneLayout.getText();
        String smsCode = activity.smsCodeLayout.getText();
        // The pattern accepts eleven digits that begin with an allowed prefix. "13812345678"
        // matches through 13[0-9] plus eight digits, while "14612345678" fails because 14 allows
        // only 5 or 7 next.
        String phoneRegex = "^((13[0-9])|(14[57])|(15[0-35-9])|(16[6])|(17[0135-8])|(18[0-9])|(19[89]))\\d{8}$";
        activity.phoneRegex = phoneRegex;
        // While the countdown runs, the send-code button keeps its gray countdown look, so typing
        // cannot turn it orange early.
        if (!activity.countDownTimer.isStarted()) {
            if (!android.text.TextUtils.isEmpty(phone) && java.util.regex.Pattern.matches(phoneRegex, phone)) {
                activity.getSmsCodeView.setBackgroundResource(com.sl.sdk.utils.ResourceUtil.getResourceId(activity.instance, com.sl.sdk.utils.ResourceTypes.drawableType, "sl_btn_orange_corners"));
                activity.getSmsCodeView.setTextColor(android.graphics.Color.parseColor("#FF8800"));
            } else {
                activity.getSmsCodeView.setBackgroundResource(com.sl.sdk.utils.ResourceUtil.getResourceId(activity.instance, com.sl.sdk.utils.ResourceTypes.drawableType, "sl_btn_gray_corners"));
                activity.getSmsCodeView.setTextColor(android.graphics.Color.parseColor("#888888"));
            }

        }
        // Submit styling checks only that both fields are non-empty; the phone format is not
        // checked here.
        if (!android.text.TextUtils.isEmpty(phone) && !android.text.TextUtils.isEmpty(smsCode)) {
            activity.submitButton.setBackgroundResource(com.sl.sdk.utils.ResourceUtil.getResourceId(activity.instance, com.sl.sdk.utils.ResourceTypes.drawableType, "sl_btn_orange"));
        } else {
            activity.submitButton.setBackgroundResource(com.sl.sdk.utils.ResourceUtil.getResourceId(activity.instance, com.sl.sdk.utils.ResourceTypes.drawableType, "sl_btn_gray"));
        }
    }
}
