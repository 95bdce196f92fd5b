/*
 * Carries the settings passed to SlSdk.initSDK, which requires initCallback and activity to be
 * non-null and hands the whole object to SdkManager. The fields are public and can be set directly
 * or through the setters. @Keep keeps the class and its setters from being renamed or removed when
 * the app is shrunk.
 */
package com.sl.sdk;

import android.app.Activity;
import android.support.annotation.Keep;

import com.sl.sdk.api.impl.sdk.ISlSdkInitCallback;
import com.sl.sdk.api.impl.sdk.ISlSdkLogoutCallback;

/**
 * 类描述：SDK初始化接口类，初始化SDK接口需传入该类对象<br>
 */
@Keep
public class SlSdkConfig {
    public Activity activity; //顶层Activity
    public boolean isDebug; //是否为debug模式
    public String gameId; //游戏Id
    public String payKey;
    public String sdkChannelId; // 渠道Id
    public ISlSdkInitCallback initCallback; //初始化回调接口
    public ISlSdkLogoutCallback logoutCallback; //正常登出或切换回调接口
    public boolean isShutDownLogout; //是否需要硬登出

	@Keep
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

	@Keep
    public void setDebug(boolean debug) {
        isDebug = debug;
    }

	@Keep
    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

	@Keep
    public void setInitCallback(ISlSdkInitCallback initCallback) {
        this.initCallback = initCallback;
    }

	@Keep
    public void setLogoutCallback(ISlSdkLogoutCallback logoutCallback) {
        this.logoutCallback = logoutCallback;
    }

	@Keep
    public void setPayKey(String payKey) {
        this.payKey = payKey;
    }

	@Keep
    public void setSdkChannelId(String sdkChannelId) {
        this.sdkChannelId = sdkChannelId;
    }

	@Keep
    public void setShutDownLogout(boolean shutDownLogout) {
        isShutDownLogout = shutDownLogout;
    }

    /**
     * Puts every field, payKey included, on its own line for logging.
     */
    @Override
    public String toString() {
        return "SlSdkConfig{" +
                "\nactivity=" + activity +
                "\n, isDebug=" + isDebug +
                "\n, gameId='" + gameId +
                "\n, payKey='" + payKey +
                "\n, sdkChannelId='" + sdkChannelId +
                "\n, initCallback=" + initCallback +
                "\n, logoutCallback=" + logoutCallback +
                "\n, isShutDownLogout=" + isShutDownLogout +
                "\n}";
    }
}
