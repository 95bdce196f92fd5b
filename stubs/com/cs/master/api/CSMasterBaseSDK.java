// Stand-in of the CS-master channel framework: base of a channel plug-in, with the framework's sign-in and order services (local, plain: an order made is not paid).
package com.cs.master.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.callback.CSMasterQuitCallBack;
import com.cs.master.contacts.CSMasterGameAction;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.pay.CSMasterCpPayInfo;
import com.cs.master.entity.pay.CSMasterGotPayInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.cs.master.entity.user.CSMasterPlatformSubUserInfo;

import java.util.Map;

public abstract class CSMasterBaseSDK {

    protected Activity mActivity;
    protected CSMasterCallBack<CSMasterGotUserInfo> loginCallBack;
    protected CSMasterCallBack<Bundle> payCallBack;
    private long lastOrderId;

    public abstract String getChannelName();

    public abstract String getPlatformVersion();

    public abstract String[] getConfigKeys();

    public abstract boolean hadPlatformQuitUI();

    public abstract void logout(Context context, CSMasterCallBack<String> callBack);

    public abstract void quit(Context context, CSMasterQuitCallBack callBack);

    public void initGameActivity(Activity activity) {
        mActivity = activity;
    }

    public void setFloatViewSwitchAccountListener(Context context, CSMasterCallBack<CSMasterGotUserInfo> callBack) {
    }

    public void login(Context context, CSMasterCallBack<CSMasterGotUserInfo> callBack) {
        loginCallBack = callBack;
    }

    public void doPayBySDK(Context context, CSMasterCpPayInfo payInfo, CSMasterCallBack<Bundle> callBack) {
        payCallBack = callBack;
    }

    public void submitUserInfo(Context context, CSMasterGameAction action, CSMasterPlatformSubUserInfo info) {
    }

    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
    }

    public void onDestroy(Context context) {
    }

    public void onNewIntent(Context context, Intent intent) {
    }

    public void onPause(Context context) {
    }

    public void onRestart(Context context) {
    }

    public void onResume(Context context) {
    }

    public void onStart(Context context) {
    }

    public void onStop(Context context) {
    }

    /** Sign-in service: accepts a channel user that has a user id other than 0 and a token. */
    protected void onGotUserInfo(Context context, String channel, Map<String, String> infos,
            CSMasterCallBack<CSMasterGotUserInfo> callBack) {
        String userId = infos.get("user_id");
        if (userId == null || userId.length() == 0 || "0".equals(userId) || infos.get("token") == null) {
            callBack.onFailed(new CSMasterErrorInfo(-1, "登录验证失败"));
        } else {
            callBack.onSuccess(new CSMasterGotUserInfo(userId, infos.get("username"), infos.get("token")));
        }
    }

    /** Order service: makes an order id; the order is not paid. */
    protected void onGotOrderInfo(Context context, String channel, CSMasterCpPayInfo payInfo,
            Map<String, Object> extra, CSMasterCallBack<CSMasterGotPayInfo> callBack) {
        long id;
        synchronized (this) {
            id = lastOrderId = Math.max(lastOrderId + 1, System.currentTimeMillis());
        }
        callBack.onSuccess(new CSMasterGotPayInfo("cs" + id));
    }
}
