/*
 * Receives the result of the account-and-password registration sent by SlQuickRegisterActivity.
 * Both outcomes hide the loading dialog and report a register event to AppLogTracker with a
 * success flag. On a non-null response it also logs tracking events, sets the user id on AppLog
 * and opens SlRegisterSuccessActivity with the username from the response and the password typed
 * locally.
 */
package com.sl.sdk.ui.main.register;

import com.sl.sdk.api.impl.AccountListener;
import com.sl.sdk.models.api.response.SlUserResponse;
import com.sl.sdk.tracking.platform.AppLogTracker;
import com.sl.sdk.tracking.platform.GdtTracker;
import com.sl.sdk.utils.ToastUtil;
import com.ss.android.common.applog.AppLog;

import java.util.HashMap;
import java.util.Map;

class QuickRegisterCallback implements AccountListener {

    /** Holder */
    final SlQuickRegisterActivity activity;
    final String password;

    /**
     * Constructor
     *
     * @param activity holder
     */
    QuickRegisterCallback(SlQuickRegisterActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void onSuccess(SlUserResponse response) {
        activity.loadingDialog.hide();
        // A null response hides the dialog but records nothing and leaves the user on the form.
        if (null != response) {
            activity.log("register==>onSuccess", response);

            // GDT 注册
            GdtTracker.getInstance().logEvent(activity.instance, "MOBILEAPP_REGISTER");

            AppLog.setUserUniqueID(response.getUserId());
            AppLogTracker.getInstance().register("一键注册", true);

            // 跳转到注册成功界面
            Map<String, String> map = new HashMap<>();
            map.put("username", response.getUsername());
            // The password comes from the constructor, not the response, so the success screen
            // shows what the user entered.
            map.put("password", password);
            activity.startActivity(activity.instance, SlRegisterSuccessActivity.class, map);
        }
    }

    @Override
    public void onFailed(String errorMsg) {
        activity.loadingDialog.hide();

        ToastUtil.getInstance().showMessage(errorMsg);
        AppLogTracker.getInstance().register("一键注册", false);
    }
}
