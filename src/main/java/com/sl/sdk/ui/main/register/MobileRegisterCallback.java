/*
 * Handles the result of the phone-and-SMS-code check started by the register button of
 * SlMobilePhoneRegisterActivity. Both outcomes first hide the activity's loading dialog. Success
 * also stops the countdown and opens SlSetPasswordActivity with the phone number, while failure
 * only shows the server's message.
 */
package com.sl.sdk.ui.main.register;

import com.sl.sdk.api.impl.ExitListener;
import com.sl.sdk.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

class MobileRegisterCallback implements ExitListener {

    /** Holder */
    final SlMobilePhoneRegisterActivity activity;
    final String mobilePhone;

    /**
     * Constructor
     *
     * @param activity holder
     */
    MobileRegisterCallback(SlMobilePhoneRegisterActivity activity, String mobilePhone) {
        this.activity = activity;
        this.mobilePhone = mobilePhone;
    }

    /**
     * 验证码校验通过，跳转到设置密码界面
     */
    @Override
    public void onExit() {
        activity.loadingDialog.hide();
        activity.countdownTimer.cancel();

        Map<String, String> map = new HashMap<>();
        map.put("mobilePhone", mobilePhone);
        // An empty recommender id is passed on; SlSetPasswordActivity reads it back as reCommendId
        // and forwards it to phoneRegister.
        map.put("reCommendId", "");
        activity.startActivity(activity.instance, SlSetPasswordActivity.class, map);
    }

    @Override
    public void onError(String errorMsg) {
        activity.loadingDialog.hide();

        ToastUtil.getInstance().showMessage(errorMsg);
    }
}
