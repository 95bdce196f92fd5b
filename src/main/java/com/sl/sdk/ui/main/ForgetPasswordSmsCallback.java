/*
 * Handles the result of checking the SMS code for a password reset; on success it opens the reset
 * screen with the phone and code attached.
 */
package com.sl.sdk.ui.main;

import com.sl.sdk.api.impl.MapResultListener;
import com.sl.sdk.utils.ToastUtil;

import java.util.Map;

class ForgetPasswordSmsCallback implements MapResultListener {
    final SlForGetPasswordActivity activity;
    final String phone;
    final String smsCode;

    ForgetPasswordSmsCallback(SlForGetPasswordActivity activity, String phone, String smsCode) {
        this.activity = activity;
        this.phone = phone;
        this.smsCode = smsCode;
    }

    @Override
    public void onFailed(String err) {
        activity.loadingDialog.hide();
        ToastUtil.getInstance().showMessage(err);
    }

    @Override
    public void onSuccess(Map<String, String> map) {
        activity.loadingDialog.hide();
        ToastUtil.getInstance().showMessage("验证成功");
        activity.countDownTimer.cancel();
        // The server's result map is written in place, so it must accept put. Any existing
        // "mobilePhone" or "smsCode" entries are replaced by the values typed in.
        map.put("mobilePhone", phone);
        map.put("smsCode", smsCode);
        activity.startActivity(activity.instance, SlReSetPasswordActivity.class, map);
    }
}
