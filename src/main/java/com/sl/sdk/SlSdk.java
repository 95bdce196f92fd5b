/*
 * Singleton entry point that checks input and state, then hands each call to SdkManager. initSDK
 * must come first: it validates the config and passes it to SdkManager.init. Login, logout, pay,
 * register and submitExtraData each run only when SdkSettings.getInitialized() is true, and
 * otherwise they only write a log line. Early failures go to the log unless an init callback
 * exists to report them.
 */
package com.sl.sdk;

import android.app.Activity;
import android.content.Context;

import com.sl.sdk.api.impl.sdk.ISlSdkLoginCallback;
import com.sl.sdk.api.impl.sdk.ISlSdkSubmitExtraDataCallback;
import com.sl.sdk.activity.SdkManager;
import com.sl.sdk.config.SdkSettings;
import com.sl.sdk.models.SlSdkOrder;
import com.sl.sdk.models.SlUserExtraData;
import com.sl.sdk.utils.LogManager;

public class SlSdk {

    private static SlSdk instance;

    private Activity activity; //运行Activity

    private SlSdk() {

    }

    //统一日志输出接口
    private void log(String content) {
        LogManager.getInstance().tag(SlSdk.class.getSimpleName()).log(content);
    }

    /**
     * 类描述：获取单例<br>
     */
    public static synchronized SlSdk getInstance() {
        // Because the method is synchronized, the null check and the creation happen atomically,
        // so at most one instance is ever created.
        if (instance == null) {
            instance = new SlSdk();
        }
        return instance;
    }

    /**
     * 初始化SDK
     *
     * @param config 配置信息（@SlSdkConfig）
     */
    public void initSDK(SlSdkConfig config) {
        //判空
        if (instance == null) {
            log("初始化失败，SlSDK为空指针");
            return;
        }
        // The callback is checked before the activity because a missing activity is reported
        // through this callback, so it has to exist. A null config throws NullPointerException on
        // this line.
        if (config.initCallback == null) {
            log("初始化失败，初始化回调接口不能为空");
            return;
        }
        if (config.activity == null) {
            config.initCallback.onFailed("初始化失败，Activity为空指针");
            return;
        }
        // 初始化数据
        activity = config.activity;
        // 初始化SdkManager
        SdkManager.getInstance().init(config);
    }

    /**
     * Hands a non-null context to SdkManager and only logs a null one; unlike the calls below, it
     * does not check initialization.
     */
    public void initThridSDK(Context context) {
        if (context == null) {
            log("Context is Null");
        } else {
            SdkManager.getInstance().initSdkContext(context);
        }
    }

    /**
     * 登录SDK
     *
     * @param loginCallback 回调接口
     */
    public void login(ISlSdkLoginCallback loginCallback) {
        // Without initialization the call ends after a log line, and loginCallback is never
        // invoked.
        if (SdkSettings.getInitialized()) {
            if (loginCallback == null) {
                log("登录失败，回调接口不能为Null");
                return;
            }
            SdkManager.getInstance().login(loginCallback);
        } else {
            log("初始化失败");
        }
    }

    /**
     * 登出SDK，登出已登录的账号
     */
    public void logout() {
        if (SdkSettings.getInitialized()) {
            SdkManager.getInstance().logout();
        } else {
            log("初始化失败");
        }
    }

    /**
     * 使用SDK支付
     *
     * @param order 订单信息
     */
    public void pay(SlSdkOrder order) {
        if (SdkSettings.getInitialized()) {
            SdkManager.getInstance().pay(order);
        } else {
            log("初始化失败");
        }
    }

    public void register(final String account) {
        if (SdkSettings.getInitialized()) {
            SdkManager.getInstance().register(account);
        } else {
            log("初始化失败");
        }
    }

    /**
     * 上报玩家角色数据
     */
    public void submitExtraData(SlUserExtraData gameRoleInfo, ISlSdkSubmitExtraDataCallback callback) {
        if (SdkSettings.getInitialized()) {
            // The callback null check runs only after the initialization check; gameRoleInfo is
            // passed on without a null check.
            if (callback == null) {
                log("角色信息上报失败，回调接口不能为Null");
                return;
            }
            SdkManager.getInstance().submitExtraData(gameRoleInfo, callback);
        } else {
            log("初始化失败");
        }
    }
}
